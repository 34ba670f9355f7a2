/*
 * Tests the app's RxJava building blocks with plain JUnit: BiConsumerSingleObserver,
 * InnerQueuedObserver with a recording ConcatParent, DisposableArray and UnrolledList.
 * resetPlugins clears the error handler that one test installs, so it cannot catch errors from
 * another test.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.subscriptions.BooleanSubscription;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.UnicastSubject;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RxPiecesTest {
    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void biConsumerObserverGetsValueOrErrorAndRoutesCallbackFailures() {
        List<Object> calls = new ArrayList<>();
        BiConsumerSingleObserver<Integer> ok = new BiConsumerSingleObserver<>((v, e) -> { calls.add(v); calls.add(e); });
        Single.just(1).subscribe(ok);
        // List.of rejects null, so the value is checked through a sublist and the null error slot
        // is checked on its own.
        assertEquals(List.of(1), calls.subList(0, 1));
        assertNull(calls.get(1));
        // The observer disposes itself after delivering the result.
        assertTrue(ok.isDisposed());

        IllegalStateException boom = new IllegalStateException("boom");
        Single.<Integer>error(boom).subscribe(new BiConsumerSingleObserver<>((v, e) -> { calls.add(v); calls.add(e); }));
        assertNull(calls.get(2));
        // On error the callback gets a null value and the exact exception.
        assertSame(boom, calls.get(3));

        List<Throwable> undelivered = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        RuntimeException inCallback = new RuntimeException("callback");
        // When the callback throws on success, its exception reaches the plugin error handler
        // wrapped, as the cause of what was caught.
        Single.just(1).subscribe(new BiConsumerSingleObserver<>((v, e) -> { throw inCallback; }));
        Single.<Integer>error(boom).subscribe(new BiConsumerSingleObserver<>((v, e) -> { throw inCallback; }));
        assertSame(inCallback, undelivered.get(0).getCause());
        // On the error path the original error and the callback's exception arrive together in one
        // CompositeException, in that order.
        assertEquals(List.of(boom, inCallback), ((CompositeException) undelivered.get(1)).getExceptions());
    }

    /**
     * Records every callback from InnerQueuedObserver, so the tests can tell fused delivery from
     * plain onNext delivery.
     */
    static class Parent implements ConcatParent<Integer> {
        final List<Object> events = new ArrayList<>();
        public void innerNext(InnerQueuedObserver<Integer> inner, Integer value) { events.add(value); }
        public void innerError(InnerQueuedObserver<Integer> inner, Throwable e) { events.add(e); }
        public void innerComplete(InnerQueuedObserver<Integer> inner) { events.add("complete"); }
        public void drain() { events.add("drain"); }
    }

    @Test
    public void innerObserverFusesWithItsSourceOrPassesValuesOn() throws Exception {
        Parent parent = new Parent();
        InnerQueuedObserver<Integer> sync = new InnerQueuedObserver<>(parent, 2);
        // fromArray supports synchronous fusion, so the values go into the observer's queue
        // instead of innerNext, and completion is reported at once.
        Observable.fromArray(1, 2).subscribe(sync);
        assertEquals(List.of("complete"), parent.events);
        assertTrue(sync.isDone());
        assertEquals(Integer.valueOf(1), sync.getQueue().poll());

        parent.events.clear();
        UnicastSubject<Integer> subject = UnicastSubject.create();
        InnerQueuedObserver<Integer> async = new InnerQueuedObserver<>(parent, 2);
        subject.subscribe(async);
        // Events from subscribing are dropped, so only those caused by onNext are checked.
        parent.events.clear();
        subject.onNext(7);
        // With asynchronous fusion, each value triggers drain and waits in the queue for the
        // parent to poll.
        assertEquals(List.of("drain"), parent.events);
        assertEquals(Integer.valueOf(7), async.getQueue().poll());

        parent.events.clear();
        InnerQueuedObserver<Integer> plain = new InnerQueuedObserver<>(parent, 2);
        Exception failure = new Exception("x");
        // hide() stops fusion, so the value and the error go through innerNext and innerError, and
        // nothing is queued.
        Observable.just(3).concatWith(Observable.<Integer>error(failure)).hide().subscribe(plain);
        assertEquals(List.of(3, failure), parent.events);
        assertTrue(plain.getQueue().isEmpty());
        plain.dispose();
        assertTrue(plain.isDisposed());
    }

    @Test
    public void disposableArrayDisposesReplacedAndLateResources() {
        DisposableArray array = new DisposableArray(2);
        Disposable a = Disposables.empty(), b = Disposables.empty(), c = Disposables.empty();
        assertTrue(array.replaceAt(0, a));
        // Replacing a slot disposes the resource it held before.
        assertTrue(array.replaceAt(0, b));
        assertTrue(a.isDisposed());
        assertFalse(b.isDisposed());
        array.dispose();
        assertTrue(array.isDisposed());
        assertTrue(b.isDisposed());
        // Once the array is disposed, a new resource is refused and disposed at once.
        assertFalse(array.replaceAt(1, c));
        assertTrue(c.isDisposed());
    }

    @Test
    public void unrolledListKeepsOrderAcrossBlocksAndReplaysNotifications() {
        UnrolledList<Object> list = new UnrolledList<>(2);
        for (int i = 0; i < 5; i++) list.add(i);
        List<Object> seen = new ArrayList<>();
        // forEach stops at the first item for which the callback returns true, here 3, so 4 is
        // never seen even though the items fill more than one block of two.
        list.forEach(v -> { seen.add(v); return v.equals(3); });
        assertEquals(List.of(0, 1, 2, 3), seen);

        UnrolledList<Object> events = new UnrolledList<>(2);
        events.add(NotificationLite.next("a"));
        events.add(NotificationLite.next("b"));
        events.add(NotificationLite.complete());
        events.add(NotificationLite.next("late"));
        TestObserver<String> observer = new TestObserver<>();
        observer.onSubscribe(Disposables.empty());
        // accept replays until the first terminal notification and returns true, so "late" after
        // complete is never delivered.
        assertTrue(events.accept(observer));
        observer.assertValues("a", "b").assertComplete();

        // With the first item replaced by an error, the replay ends at once with no values.
        events.setFirst(NotificationLite.error(new Exception("e")));
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        subscriber.onSubscribe(new BooleanSubscription());
        assertTrue(events.accept(subscriber));
        subscriber.assertNoValues().assertErrorMessage("e");
    }
}
