/*
 * A Retrofit interface: its relative paths resolve against the Retrofit given to setRetrofit, and
 * each call returns a Flowable. The @Url methods take a full address and their headers per call,
 * so they can reach servers other than the base URL.
 */
package app.resources;

import java.util.Map;

import app.common.ModelsResponse;
import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The maker's API and the chat API calls the screens make through Rx. */
public interface ApiService {

    @POST("v1/device/check")
    Flowable<CheckResponse> checkStatus(@Body CheckRequest request);

    @POST("v1/device/activate")
    Flowable<ActivateResponse> activate(@Body ActivateRequest request);

    @POST("v1/device/deactivate")
    Flowable<ActivateResponse> deactivate(@Body DeactivateRequest request);

    @POST("v1/device/list")
    Flowable<DeviceListResponse> getDeviceList();

    /**
     * Sends the same request as getDeviceList.
     */
    @POST("v1/device/list")
    Flowable<DeviceListResponse> observe();

    @POST("v1/device/login_token")
    Flowable<LoginTokenResponse> getLoginToken();

    @POST("oauth/token")
    Flowable<LoginTokenResponse> login(@Body TokenRequest request);

    @POST
    Flowable<ChatResponse> chatCompletion(@Url String url, @HeaderMap Map<String, String> headers, @Body CompletionRequest request);

    @POST
    Flowable<ModelsResponse> post(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Differs from the overload above only by the body, which sends word as the request body.
     */
    @POST
    Flowable<WordResponse> post(@Url String url, @HeaderMap Map<String, String> headers, @Body String word);

    static void setRetrofit(Retrofit retrofit) {
        ApiRequestFactory.getInstance().setRetrofit(retrofit);
    }

    /**
     * Goes straight to RemoteApi rather than through this interface's Retrofit methods.
     */
    static ChatResponse chat(String url, Map<String, String> headers, ChatRequest request) {
        return RemoteApi.sendMessages(url, headers, request);
    }
}
