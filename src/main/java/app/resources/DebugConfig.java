package app.resources;

/** Whether the app runs as a debug build (AppConfig's flag, set at start). */
public class DebugConfig {
    public static boolean isDebug() {
        // The flag is read on every call, so later changes to it are seen.
        return AppConfig.INSTANCE.debug;
    }
}
