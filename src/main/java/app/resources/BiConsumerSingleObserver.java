/*
 * Single observer that reports either outcome to one two-argument callback: success as (value,
 * null) and failure as (null, error). It extends AtomicReference to hold the upstream Disposable,
 * so dispose and isDisposed both act on that one reference. It marks itself disposed before
 * invoking the callback.
 */
package app.resources;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class BiConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final ThrowingBiConsumer<? super T, ? super Throwable> onCallback;

    public BiConsumerSingleObserver(ThrowingBiConsumer<? super T, ? super Throwable> onCallback) {
        this.onCallback = onCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable; a later one is disposed instead of replacing
        // it.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T data) {
        try {
            lazySet(DisposableHelper.DISPOSED);
            onCallback.accept(data, null);
        } catch (Throwable throwable) {
            // Fatal errors are rethrown; other callback failures go to the global RxJavaPlugins
            // handler, because a Single observer has no downstream to receive them.
            Exceptions.throwIfFatal(throwable);
            RxJavaPlugins.onError(throwable);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            lazySet(DisposableHelper.DISPOSED);
            onCallback.accept(null, e);
        } catch (Throwable throwable) {
            // Both the original error and the callback's own failure are kept together in one
            // CompositeException.
            CompositeException compositeException = new CompositeException(e, throwable);
            Exceptions.throwIfFatal(throwable);
            RxJavaPlugins.onError(compositeException);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
