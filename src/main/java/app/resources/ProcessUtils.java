/*
 * Returns the current process name from the platform's static Application.getProcessName.
 */
package app.resources;

import android.app.Application;

public class ProcessUtils {
    public static String getProcessName(Application application) {
        return Application.getProcessName();
    }
}
