package app.resources;

import android.os.Build;

public class VersionUtils {
    /** Whether dangerous permissions are requested at run time (Android M and above). */
    public static boolean isMOrAbove() {
        // M is API level 23; below it, permissions are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
