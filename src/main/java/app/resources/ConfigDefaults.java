package app.resources;

public final class ConfigDefaults {
    /** The default parallelism: the number of available processors. */
    public static int defaultInt() {
        // Runtime guarantees at least 1.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The system property of that name, or null when it is unset or unreadable. */
    public static String defaultString(String name) {
        try {
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }
}
