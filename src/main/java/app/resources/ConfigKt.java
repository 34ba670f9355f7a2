/*
 * Exposes static helpers that forward each call unchanged to ConfigDefaults or ConfigReader,
 * passing the name, default and bounds through as given.
 */
package app.resources;

public final class ConfigKt {

    public static final int getDefaultInt() {
        return ConfigDefaults.defaultInt();
    }

    public static final int getIntValue(String name, int defaultValue, int min, int max) {
        return ConfigReader.readInt(name, defaultValue, min, max);
    }

    public static final long getLongValue(String name, long defaultValue, long min, long max) {
        return ConfigReader.readLong(name, defaultValue, min, max);
    }

    /**
     * Unlike the other named lookups, this one goes to ConfigDefaults and takes no default value.
     */
    public static final String getStringValue(String name) {
        return ConfigDefaults.defaultString(name);
    }

    public static final boolean getBooleanValue(String name, boolean defaultValue) {
        return ConfigReader.readBoolean(name, defaultValue);
    }

    /**
     * The flag variants add a mask and a further object argument, both passed straight through.
     */
    public static int getIntFlag(String name, int defaultValue, int min, int max, int mask, Object unused) {
        return ConfigReader.readIntFlag(name, defaultValue, min, max, mask, unused);
    }

    public static long getLongFlag(String name, long defaultValue, long min, long max, int mask, Object unused) {
        return ConfigReader.readLongFlag(name, defaultValue, min, max, mask, unused);
    }

}
