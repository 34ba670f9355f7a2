package app.resources;

import android.text.TextUtils;

/** Which vendor ROM the device runs. */
public class RomUtil {

    /** True on MIUI, which sets the system property ro.miui.ui.version.name. */
    public static boolean isMiui() {
        try {
            // SystemProperties is hidden API, so it is reached by reflection; any failure there
            // yields false.
            Object name = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "ro.miui.ui.version.name");
            return !TextUtils.isEmpty((String) name);
        } catch (Exception e) {
            return false;
        }
    }
}
