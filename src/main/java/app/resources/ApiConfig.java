package app.resources;

/**
 * The maker's server settings. The base URL is the one setting for every maker address: the system property
 * {@code star.maker.url} (the stand-in server sets it when it starts), else a loopback default.
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "star.maker.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";
    public static boolean debug;
    public static int versionCode;
    public static String channel;
    public static String platform;

    /**
     * Stores the values as given. Call it before anything reads these fields.
     */
    public static void init(boolean debug, int versionCode, String channel, String platform) {
        ApiConfig.debug = debug;
        ApiConfig.versionCode = versionCode;
        ApiConfig.channel = channel;
        ApiConfig.platform = platform;
    }

    /** Always ends with "/", as Retrofit needs. */
    public static String getBaseUrl() {
        // The property is read on every call, so a value set later applies to the next caller.
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
