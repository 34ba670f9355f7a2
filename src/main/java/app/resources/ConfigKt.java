package app.resources;

/**
 * Static wrappers that pass their arguments, in order and unchanged, to ConfigReader or
 * ConfigDefaults.
 */
public final class ConfigKt {

    public static final int getDefaultInt() {
        return ConfigDefaults.defaultInt();
    }

    public static final int getIntValue(String flag, int defaultValue, int verify, int cycleCount) {
        return ConfigReader.readInt(flag, defaultValue, verify, cycleCount);
    }

    public static final long getLongValue(String string, long cycleCount, long mss, long i) {
        return ConfigReader.readLong(string, cycleCount, mss, i);
    }

    public static final String getStringValue(String string) {
        return ConfigDefaults.defaultString(string);
    }

    public static final boolean getBooleanValue(String string, boolean verify) {
        return ConfigReader.readBoolean(string, verify);
    }

    public static int getIntFlag(String flag, int defaultValue, int verify, int cycleCount, int default2, Object flag2) {
        return ConfigReader.readIntFlag(flag, defaultValue, verify, cycleCount, default2, flag2);
    }

    /**
     * The argument order must match readLongFlag exactly, since the three long parameters can be
     * swapped without a compile error.
     */
    public static long getLongFlag(String flag, long defaultValue, long verify, long cycleCount, int default2, Object flag2) {
        return ConfigReader.readLongFlag(flag, defaultValue, verify, cycleCount, default2, flag2);
    }

}
