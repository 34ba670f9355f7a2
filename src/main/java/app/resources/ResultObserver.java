/*
 * Observer base that maps request failures to fixed Chinese messages. Timeouts, refused
 * connections and unknown hosts get one text, ServerException gets another, and any HttpException
 * gets a third regardless of status. The text is wrapped in a new Exception for deliverError,
 * while other failures are passed on unchanged. Values go to deliverValue.
 */
package app.resources;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 简单响应监听
 */
public abstract class ResultObserver<T> extends DefaultObserver<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        String errorMessage;
        if (e instanceof SocketTimeoutException) {
            errorMessage = "网络不给力";
        } else if (e instanceof ConnectException) {
            errorMessage = "网络不给力";
        } else if (e instanceof UnknownHostException) {
            errorMessage = "网络不给力";
        } else if (e instanceof ServerException) {
            errorMessage = "服务器开小差啦";
        } else if (e instanceof HttpException) {
            errorMessage = "哎呀，好像出了点问题";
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
