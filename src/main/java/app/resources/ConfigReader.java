package app.resources;

/**
 * Reads typed settings from system properties. An unset property gives the default; a value that does not parse or
 * lies outside [min, max] throws IllegalStateException. In the *Flag forms, bit 4 of mask means "min not given"
 * (min 1) and bit 8 "max not given" (max MAX_VALUE).
 */
public final class ConfigReader {
    public static int readInt(String name, int defaultValue, int min, int max) {
        // The cast cannot truncate, because the int bounds keep the parsed value within int range.
        return (int) readLong(name, defaultValue, min, max);
    }

    public static long readLong(String name, long defaultValue, long min, long max) {
        String value = ConfigDefaults.defaultString(name);
        // The default is returned as given; it is never checked against min and max.
        if (value == null) return defaultValue;
        long parsed;
        try {
            // Whitespace around the digits makes the value unparseable.
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static boolean readBoolean(String name, boolean defaultValue) {
        String value = ConfigDefaults.defaultString(name);
        // Any value other than "true" (case ignored) reads as false and is never an error.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public static int readIntFlag(String name, int defaultValue, int min, int max, int mask, Object unused) {
        // Example: mask 12 gives the range 1..Integer.MAX_VALUE, whatever min and max were passed.
        // Mask 0 keeps both bounds.
        return readInt(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    public static long readLongFlag(String name, long defaultValue, long min, long max, int mask, Object unused) {
        return readLong(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Long.MAX_VALUE : max);
    }
}
