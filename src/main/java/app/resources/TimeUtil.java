package app.resources;

/** Time unit conversions. */
public final class TimeUtil {
    /** Milliseconds to microseconds. */
    public static long toMediaTime(long ms) {
        // For example, 1500 ms gives 1500000 µs. Inputs above Long.MAX_VALUE / 1000 overflow.
        return ms * 1000;
    }
}
