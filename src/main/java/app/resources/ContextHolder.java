/*
 * Keeps the Application in a static field, which stays null until init runs.
 */
package app.resources;

import android.app.Application;

public class ContextHolder {
    public static Application context;

    public static void init(Application application) {
        context = application;
    }
}
