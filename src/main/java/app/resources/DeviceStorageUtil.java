/*
 * Returns the device-protected storage context while the user is still locked, so storage is
 * usable before the first unlock, and the normal context once the user has unlocked; it also
 * reports which kind a given context is.
 */
package app.resources;

import android.app.Application;
import android.content.Context;
import android.os.UserManager;

public class DeviceStorageUtil {

    public static Context getStorageContext(Application baseContext) {
        // 直启(不用等待用户输入密码就可以使用的模式)，判断用户是否已经解锁
        return !((UserManager) baseContext.getSystemService(Context.USER_SERVICE)).isUserUnlocked()
                // 如果没有
                ? baseContext.createDeviceProtectedStorageContext()
                // 如果已经解锁
                : baseContext;
    }

    public static boolean isDeviceProtected(Context context) {
        return context.isDeviceProtectedStorage();
    }

}
