package app.resources;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

/**
 * Unified API for AppOps handling.
 */
public final class AppOpsChecker {

    /**
     * Perform an AppOps check for the given permission.
     *
     * <p>On API 29+ the calling UID is checked for {@code packageName} first; if that is allowed,
     * {@code uid} is checked for this context's op package. Below API 29 the op is noted as a proxy op.
     *
     * @param context
     *     Context.
     * @param uid
     *     The UID to check on API 29+.
     * @param permission
     *     The op to check for.
     * @param packageName
     *     The package requesting the check.
     * @return {@link AppOpsManager#MODE_ALLOWED} or another mode.
     */
    public static int checkPermission(Context context, int uid, String permission, String packageName) {
        // On API 29+ both checks must pass. The caller's package is checked first, then uid under
        // this context's op package. The first mode that is not allowed is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager manager = OpsCalls.getAppOpsManager(context);
            // Binder.getCallingUid() is the IPC caller only while a binder call is being handled;
            // otherwise it is this process's own uid.
            int mode = OpsCalls.checkOp(manager, permission, Binder.getCallingUid(), packageName);
            if (mode != AppOpsManager.MODE_ALLOWED) return mode;
            return OpsCalls.checkOp(manager, permission, uid, OpsCalls.getPackage(context));
        }
        // Below API 29 the op is noted rather than only checked, so it is recorded against
        // packageName.
        return checkOpLegacy(context, permission, packageName);
    }

    /**
     * Notes the op as a proxy op without throwing.
     *
     * @param context
     *     Context.
     * @param permission
     *     The op to note.
     * @param packageName
     *     The proxied package.
     * @return {@link AppOpsManager#MODE_ALLOWED} or another mode.
     */
    public static int checkOpLegacy(Context context, String permission, String packageName) {
        // Unlike OpsCalls.checkOp, this path has no null guard, so a null manager throws
        // NullPointerException.
        return ReflectiveOps.proxyNoteOpNoThrow(ReflectiveOps.getService(context, AppOpsManager.class), permission, packageName);
    }

    /**
     * Helper for converting a permission to an op
     */
    public static String permissionToOp(String permission) {
        // Returns null when the permission has no matching op.
        return ReflectiveOps.toOpName(permission);
    }

    public static class ReflectiveOps {
        public static <T> T getService(Context context, Class<T> clazz) {
            return context.getSystemService(clazz);
        }


        public static int proxyNoteOp(AppOpsManager manager, String permission, String to) {
            // This variant throws SecurityException when the op is errored; the NoThrow variant
            // returns the mode instead.
            return manager.noteProxyOp(permission, to);
        }

        /**
         * @return result of {@link AppOpsManager#noteProxyOpNoThrow(String, String)}.
         */
        public static int proxyNoteOpNoThrow(AppOpsManager manager, String permission, String to) {
            return manager.noteProxyOpNoThrow(permission, to);
        }

        public static String toOpName(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static class OpsCalls {
        public static int checkOp(AppOpsManager manager, String permission, int uid, String packageName) {
            // A missing AppOpsManager counts as MODE_IGNORED, so callers treat it as denied.
            if (manager == null) return AppOpsManager.MODE_IGNORED;
            // checkOpNoThrow returns MODE_ERRORED instead of throwing when uid does not own
            // packageName.
            return manager.checkOpNoThrow(permission, uid, packageName);
        }

        public static String getPackage(Context context) {
            return context.getOpPackageName();
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }
    }
}
