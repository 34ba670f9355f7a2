/*
 * Fixed-size set of atomically swappable Disposable slots that is itself a Disposable. replaceAt
 * installs a new value in one slot and disposes the value it replaces. dispose marks every slot
 * with the DISPOSED sentinel. isDisposed checks only slot 0, so the capacity must be at least one.
 */
package app.resources;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableArray extends AtomicReferenceArray<Disposable> implements Disposable {

    public DisposableArray(int capacity) {
        super(capacity);
    }

    public boolean replaceAt(int index, Disposable disposable) {
        Disposable current = get(index);
        for (; ; ) {
            // Once the slot holds the sentinel, the incoming value is disposed at once instead of
            // being stored, so nothing outlives the array.
            if (current == DisposableHelper.DISPOSED) {
                disposable.dispose();
                return false;
            }
            // A failed compare-and-set means another thread changed the slot; the loop re-reads it
            // and retries.
            if (compareAndSet(index, current, disposable)) {
                if (current != null) current.dispose();
                return true;
            }
            current = get(index);
        }
    }

    @Override
    public void dispose() {
        Disposable ref = get(0);
        if (ref != DisposableHelper.DISPOSED) {
            int length = length();
            for (int i = 0; i < length; i++) {
                ref = get(i);
                if (ref != DisposableHelper.DISPOSED) {
                    // getAndSet hands the old value to exactly one caller, so each stored
                    // Disposable is disposed at most once even when dispose runs concurrently.
                    ref = getAndSet(i, DisposableHelper.DISPOSED);
                    if (ref != DisposableHelper.DISPOSED && ref != null) {
                        ref.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == DisposableHelper.DISPOSED;
    }
}
