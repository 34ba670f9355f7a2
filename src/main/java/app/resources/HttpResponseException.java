/*
 * Deprecated Retrofit HttpException subtype that only forwards the response to the parent
 * constructor.
 */
package app.resources;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 用于描述HTTP请求响应结果的异常类。
 */
@Deprecated
public final class HttpResponseException extends HttpException {

    /**
     * 构造函数。
     *
     * @param response HTTP响应对象。
     */
    public HttpResponseException(Response<?> response) {
        super(response);
    }

}
