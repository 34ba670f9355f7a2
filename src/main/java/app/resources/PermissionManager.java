/*
 * Gives PermissionChecker a fluent with/permission/callback/request chain: each setter returns
 * this, and request runs the inherited check. Set permission and callback before request, because
 * the check runs at once.
 */
package app.resources;

import android.app.Activity;

/** {@link PermissionChecker} under the chained names the voice screen calls. */
public class PermissionManager extends PermissionChecker {

    public PermissionManager(Activity activity) {
        super(activity);
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permission(String... permissions) {
        setPermissions(permissions);
        return this;
    }

    public PermissionManager callback(PermissionCallback callback) {
        // The callback is wrapped in a PermissionListener that forwards only onGranted and
        // onDenied.
        setPermissionListener(new PermissionListener() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
        return this;
    }

    public void request() {
        check();
    }
}
