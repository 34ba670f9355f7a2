package app.resources;

/**
 * 请求基类
 */
public abstract class ErrorBaseObserver extends BaseRequest {
}
