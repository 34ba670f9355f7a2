/*
 * Abstract observer base that turns request failures into user-facing messages before handing them
 * on. Timeouts, refused connections and unresolved hosts share one network-error string,
 * ServerException gets a server-error string, and HttpException is split by status code. The
 * chosen text is wrapped in a new Exception and passed to deliverError, while any other failure is
 * passed on unchanged. Each value goes straight to deliverValue, and completion does nothing.
 */
package app.resources;

import android.text.TextUtils;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 简单响应监听
 */
public abstract class ApiMessageErrorObserver<T> extends DefaultObserver<T> {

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
            int statusCode = ((HttpException) e).code();
            // Statuses from 401 to 499 except 404, such as 401 or 429, get a fixed
            // credential-error text with the exception message appended; 400, 404 and 500 use the
            // formatted HTTP-error resource instead.
            if (statusCode > 400 && statusCode < 500 && statusCode != 404) {
                errorMessage = "用户名或密码错误，请核对一下输入哈～" + e.getMessage();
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
