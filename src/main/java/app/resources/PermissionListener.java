package app.resources;

/** PermissionChecker's listener: {@code check()} reports a grant that needs no request (below Android M). */
public interface PermissionListener extends PermissionCallback {
    /**
     * Grants at once without asking the user.
     */
    default void check() {
        onGranted();
    }
}
