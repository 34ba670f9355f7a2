/*
 * Observes one inner source for a ConcatParent, passing each value, error and completion to the
 * parent and holding the queue the parent drains. On subscription it tries queue fusion. With
 * synchronous fusion the upstream itself becomes the queue and completion is reported at once;
 * with asynchronous fusion it also becomes the queue, and onNext only asks the parent to drain.
 * Without fusion it creates its own queue from prefetch, and each value goes straight through
 * parent.innerNext. The object is itself the AtomicReference holding the upstream Disposable, so
 * dispose and isDisposed act on that slot.
 */
package app.resources;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.util.QueueDrainHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Inner observer that hands its values to the parent, either directly or through a queue.
 *
 * @param <T> the value type
 */
public final class InnerQueuedObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    public final ConcatParent<T> parent;

    public final int prefetch;

    public SimpleQueue<T> queue;

    public int fusionMode;

    public volatile boolean done;

    public InnerQueuedObserver(ConcatParent<T> parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // setOnce accepts only the first Disposable; if one is already set, the whole setup below
        // is skipped.
        if (DisposableHelper.setOnce(this, s)) {
            if (s instanceof QueueDisposable) {
                QueueFuseable qs = (QueueDisposable) s;

                int m = qs.requestFusion(QueueFuseable.ANY);
                if (m == QueueFuseable.SYNC) {
                    fusionMode = m;
                    queue = qs;
                    // In SYNC mode every value is already in the queue, so the source counts as
                    // done before any of them is read.
                    done = true;
                    parent.innerComplete(this);
                    return;
                }
                if (m == QueueFuseable.ASYNC) {
                    fusionMode = m;
                    queue = qs;
                    return;
                }
            }

            // The negated prefetch asks QueueDrainHelper for an unbounded linked queue grown in
            // prefetch-sized chunks instead of a fixed-capacity array queue.
            queue = QueueDrainHelper.createQueue(-prefetch);
        }
    }

    @Override
    public void onNext(T t) {
        if (fusionMode == QueueFuseable.NONE) {
            parent.innerNext(this, t);
        } else {
            // In fused modes the values wait in the upstream queue, so only a drain is signalled.
            parent.drain();
        }
    }

    @Override
    public void onError(Throwable t) {
        parent.innerError(this, t);
    }

    @Override
    public void onComplete() {
        parent.innerComplete(this);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    public boolean isDone() {
        return done;
    }

    public SimpleQueue<T> getQueue() {
        return queue;
    }

    public void markDone() {
        // done is volatile, so a parent draining on another thread sees this flag.
        this.done = true;
    }
}
