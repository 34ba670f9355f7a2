/*
 * Retrofit call declarations: the three device calls post to fixed paths under the base URL, and
 * the others post to a full URL passed with each call, some with headers given per call; each
 * returned Call runs through execute or enqueue.
 */
package app.resources;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The synchronous calls of RemoteApi; the @Url ones take the full URL. */
public interface SyncApiService {

    @POST("v1/device/check")
    Call<CheckResponse> check(@Body CheckRequest request);

    @POST("v1/device/activate")
    Call<ActivateResponse> activate(@Body ActivateRequest request);

    /**
     * Although it is named status, this call posts to the deactivate path and yields an
     * ActivateResponse.
     */
    @POST("v1/device/deactivate")
    Call<ActivateResponse> status(@Body DeactivateRequest request);

    @POST
    Call<ResponseBody> synthesizeSpeech(@Url String url, @HeaderMap Map<String, String> headers, @Body SpeechOptions body);

    @POST
    Call<QueryResponse> query(@Url String url, @Body QueryRequest request);

    @POST
    Call<ChatResponse> sendChat(@Url String url, @HeaderMap Map<String, String> headers, @Body ChatOptions body);

    @POST
    Call<ChatResponse> sendMessages(@Url String url, @HeaderMap Map<String, String> headers, @Body ChatRequest body);
}
