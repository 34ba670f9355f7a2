/*
 * Observer base that turns failures into localized messages, reading the JSON error body of 400,
 * 401 and 429 responses to choose between invalid-key, quota and generic HTTP texts. Network
 * failures and ServerException map straight to resource strings. Other HTTP statuses use the
 * formatted HTTP-error string with the exception message. The chosen text is wrapped in a new
 * Exception for deliverError; failures of other types are passed on unchanged, and values go to
 * deliverValue.
 */
package app.resources;

import android.text.TextUtils;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 简单响应监听
 */
public abstract class StreamObserver<T> extends DefaultObserver<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        String errorMessage;
        if (e instanceof SocketTimeoutException) {
            errorMessage = AppSdk.getString(R.string.open_ai_api_network_error);
        } else if (e instanceof ConnectException) {
            errorMessage = AppSdk.getString(R.string.open_ai_api_network_error);
        } else if (e instanceof UnknownHostException) {
            errorMessage = AppSdk.getString(R.string.open_ai_api_network_error);
        } else if (e instanceof ServerException) {
            errorMessage = AppSdk.getString(R.string.open_ai_api_server_abnormal);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int statusCode = httpException.code();
            // Only these three statuses read the response body; any other status, such as 404 or
            // 500, goes to the else branch without reading it.
            if (statusCode == 400 || statusCode == 401 || statusCode == 429) {
                errorMessage = "";
                // Read the API error body to pick a more specific message
                Response<?> response = httpException.response();
                String errorBody = "";
                if (response != null) {
                    // try-with-resources closes the body after reading. A read failure leaves
                    // errorBody empty, which later falls back to the generic HTTP message.
                    try (ResponseBody errorBodyResponse = response.errorBody()) {
                        if (errorBodyResponse != null) {
                            errorBody = errorBodyResponse.string();
                        }
                    } catch (IOException ignore) {
                    }
                }
                if (StringUtil.isNotEmpty(errorBody)) {
                    // A null parse result, or a body without an error object, leaves errorMessage
                    // empty for the fallback below.
                    ChatResponse chatResponse = JsonUtil.fromJson(errorBody, ChatResponse.class);
                    if (chatResponse != null) {
                        if (chatResponse.error != null) {
                            // Example: a 401 with error.code "invalid_api_key" gets the
                            // invalid-key string, while a 401 with another code, or a 400, shows
                            // error.message in the HTTP-error format.
                            if (statusCode == 401 && StringUtil.isEqual("invalid_api_key", chatResponse.error.code)) {
                                errorMessage = AppSdk.getString(R.string.open_ai_api_invalid_api_key);
                            } else if (statusCode == 429 && StringUtil.isEqual("insufficient_quota", chatResponse.error.type)) {
                                errorMessage = AppSdk.getString(R.string.open_ai_api_insufficient_quota);
                            } else if (statusCode == 429) {
                                errorMessage = AppSdk.getString(R.string.open_ai_api_insufficient_quota);
                            } else {
                                errorMessage = AppSdk.getFormattedString(R.string.open_ai_api_http_error, chatResponse.error.message);
                            }
                        }
                    }
                }
                // A 429 always ends with the quota message, whatever the body said. A 400 or 401
                // with no usable error body gets the generic HTTP message.
                if (statusCode == 429) {
                    errorMessage = AppSdk.getString(R.string.open_ai_api_insufficient_quota);
                } else if (StringUtil.isEmpty(errorMessage)) {
                    errorMessage = AppSdk.getFormattedString(R.string.open_ai_api_http_error, e.getMessage());
                }
            } else {
                errorMessage = AppSdk.getFormattedString(R.string.open_ai_api_http_error, e.getMessage());
            }
        } else {
            errorMessage = "";
        }

        deliverError(!TextUtils.isEmpty(errorMessage) ? new Exception(errorMessage) : e);
    }

    @Override
    public void onNext(T data) {
        deliverValue(data);
    }
}
