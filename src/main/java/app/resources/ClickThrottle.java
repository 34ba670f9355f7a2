package app.resources;

import android.os.SystemClock;

/** Refuses a click that follows the previous accepted one within {@link #INTERVAL} ms. */
public class ClickThrottle {

    public static final long INTERVAL = 500;
    /**
     * Starting at -INTERVAL lets the first click through, even at elapsed time 0.
     */
    private static long lastClick = -INTERVAL;

    /**
     * This is one static clock for all callers, so an accepted click anywhere blocks every other
     * caller for INTERVAL ms.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) return true;
        lastClick = now;
        return false;
    }
}
