package app.resources;

/** The app's theme mode as the screens read it: {@link AppConfig}'s mode. */
public class ThemeSettings {

    public static int getThemeMode() {
        return AppConfig.getThemeMode();
    }

    public static boolean isLightMode() {
        return !AppConfig.isDarkMode();
    }
}
