/*
 * Collects a permission request through chained setters and public fields, then either hands it to
 * ShadowPermissionActivity or goes straight to the listener. check requires a listener and the
 * permissions, and both must be set before it is called. On Android M and above, the settings
 * travel to the activity as intent extras and the listener goes through a static setter. Below M,
 * listener.check() is called directly.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;

import com.solnorio.android.permission.ShadowPermissionActivity;

public class PermissionChecker {

    public final Context context;

    public String[] permissions;

    public String rationaleMessage;

    public String rationaleConfirmText;

    public String deniedDialogCloseText;

    /**
     * Defaults to false and has no chained setter, so set the field directly to turn it on.
     */
    public boolean settingButton = false;

    public String denyMessage;

    public PermissionListener listener;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public static PermissionChecker create(Context context) {
        return new PermissionChecker(context);
    }

    public void check() {
        if (listener == null) {
            throw new NullPointerException("You must setPermissionListener() on CheckPermission");
        }
        if (ArrayUtils.isEmpty(permissions)) {
            throw new NullPointerException("You must setPermissions() on CheckPermission");
        }
        if (VersionUtils.isMOrAbove()) {
            startPermissionActivity();
        } else {
            listener.check();
        }
    }

    public final void startPermissionActivity() {
        // Registered before startActivity so the listener is in place when the activity runs.
        ShadowPermissionActivity.setListener(listener);
        Intent intent = new Intent(this.context, ShadowPermissionActivity.class);
        intent.putExtra("permissions", this.permissions);
        intent.putExtra("rationale_message", this.rationaleMessage);
        intent.putExtra("rationale_confirm_text", this.rationaleConfirmText);
        intent.putExtra("setting_button", settingButton);
        intent.putExtra("deny_message", denyMessage);
        intent.putExtra("denied_dialog_close_text", deniedDialogCloseText);
        this.context.startActivity(intent);
    }

    public PermissionChecker setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionChecker setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }
}
