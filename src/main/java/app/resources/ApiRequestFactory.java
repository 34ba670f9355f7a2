package app.resources;

import retrofit2.Retrofit;

/** Creates the Retrofit services of the maker's API (short timeouts, see AppConfig). */
public class ApiRequestFactory {
    private static final ApiRequestFactory INSTANCE = new ApiRequestFactory();
    /**
     * Null until setRetrofit runs. Until then, create throws NullPointerException.
     */
    public Retrofit retrofit;

    public static ApiRequestFactory getInstance() {
        return INSTANCE;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Same as create.
     */
    public <T> T createService(Class<T> service) {
        return create(service);
    }
}
