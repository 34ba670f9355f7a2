package app.resources;

import okhttp3.OkHttpClient;

/** The services with the long timeouts that chat answers and speech need (see AppConfig). */
public class ApiRequestFactoryStream extends ApiRequestFactory {
    /**
     * A separate instance, so its retrofit is set apart from ApiRequestFactory's.
     */
    private static final ApiRequestFactoryStream INSTANCE = new ApiRequestFactoryStream();

    public static ApiRequestFactoryStream getInstance() {
        return INSTANCE;
    }

    /** A builder sharing this factory's client (its connection pool and settings). */
    public static OkHttpClient.Builder createClientBuilder() {
        // Needs retrofit to be set and its call factory to be an OkHttpClient, or this throws.
        return ((OkHttpClient) INSTANCE.retrofit.callFactory()).newBuilder();
    }
}
