package app.resources;

import android.util.Log;

/** Debug log lines, written only in debug builds. */
public class LogUtil {
    public static void d(String tag, String message) {
        // Release builds drop the line before it reaches Logcat.
        if (DebugConfig.isDebug()) Log.d(tag, message);
    }
}
