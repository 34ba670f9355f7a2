/*
 * Two-outcome callback for a permission request, with one method for granted and one for denied.
 */
package app.resources;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
