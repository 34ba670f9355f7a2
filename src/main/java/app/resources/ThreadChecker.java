/*
 * Throws IllegalStateException unless it is called on the thread that runs the main looper.
 */
package app.resources;

import android.os.Looper;

public final class ThreadChecker {
    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
