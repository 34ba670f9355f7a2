package app.resources;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base of the app's Rx subscribers (disposable): a value reaches {@code onSuccess} and {@code onResult}, a mapped
 * error {@code onFailure}; subclasses override the ones they need.
 */
public abstract class DefaultObserver<T> extends DisposableSubscriber<T> {

    /**
     * Each value goes to onSuccess first, then to onResult. All three hooks do nothing unless
     * overridden.
     */
    public void deliverValue(T data) {
        onSuccess(data);
        onResult(data);
    }

    public void deliverError(Throwable e) {
        onFailure(e);
    }

    public void onSuccess(T data) {
    }

    public void onResult(T data) {
    }

    public void onFailure(Throwable e) {
    }
}
