package app.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The overlay ("display over other apps") permission: its check and its system request. */
public class FloatyUtil {
    /**
     * Match this code in onActivityResult. The result carries no grant, so check hasPermission
     * again there.
     */
    public static final int REQUEST_CODE = 1001;

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity) {
        // The package: URI opens the settings page of this app directly.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
    }
}
