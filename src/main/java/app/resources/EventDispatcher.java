package app.resources;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Delivers listener events on the handler's looper. Each event is queued with a snapshot of the
 * listeners, then run, and the flags each holder gathers are passed to the invoker in one later
 * handler message.
 */
@Deprecated
public final class EventDispatcher<T> {

    public interface EventInvoker<T> {

        void onEvent(T listener, Flags flags);
    }

    public interface EventCallback<T> {

        void invoke(T listener);
    }

    public static final class ListenerHolder<T> {

        public final T listener;

        public Flags.Builder flags;
        public boolean needsFlush;
        public boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
            this.flags = new Flags.Builder();
        }

        /**
         * Equality depends only on the wrapped listener, so adding the same listener twice leaves
         * a single holder in the set.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || getClass() != other.getClass()) {
                return false;
            }
            ListenerHolder<?> that = (ListenerHolder<?>) other;
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }

        /**
         * An eventFlag of -1 records no flag but still marks the holder for a flush. Once the
         * holder is released, the call does nothing.
         */
        public void invokeEvent(int eventFlag, EventCallback<T> eventCallback) {
            if (released) {
                return;
            }
            if (eventFlag != -1) {
                flags.mark(eventFlag);
            }
            needsFlush = true;
            eventCallback.invoke(listener);
        }

        public void flush(EventInvoker<T> eventInvoker) {
            if (released || !needsFlush) {
                return;
            }
            // The builder is swapped before onEvent runs, so events raised inside the invoker
            // collect for the next flush instead of being lost.
            Flags flags = this.flags.build();
            this.flags = new Flags.Builder();
            this.needsFlush = false;
            eventInvoker.onEvent(listener, flags);
        }

        /**
         * Sets released first so later invokeEvent and flush calls become no-ops, then delivers
         * any flags still pending one last time.
         */
        public void release(EventInvoker<T> eventInvoker) {
            released = true;
            if (needsFlush) {
                needsFlush = false;
                eventInvoker.onEvent(listener, flags.build());
            }
        }
    }

    private static final int MSG_DISPATCH_EVENT = 0;

    public final Clock clock;
    public final HandlerWrapper handler;
    public final EventInvoker<T> invoker;
    public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
    public final ArrayDeque<Runnable> queuedEvents;
    public final ArrayDeque<Runnable> pendingEvents;
    public final Object lock;

    public boolean released;
    public boolean checkThread;

    /**
     * Creates a new event dispatcher.
     *
     * @param looper        A {@link Looper} used to call listeners on.
     * @param clockHandler  The {@link Clock} used to create the handler that delivers events.
     * @param eventInvoker  The invoker used to forward events to listeners.
     */
    public EventDispatcher(
            Looper looper, Clock clockHandler, EventInvoker<T> eventInvoker) {
        // Thread checking is on by default.
        this(/* listeners= */ new CopyOnWriteArraySet<>(), looper, clockHandler, eventInvoker, true);
    }

    public EventDispatcher(
            CopyOnWriteArraySet<ListenerHolder<T>> listeners,
            Looper looper,
            Clock clockHandler,
            EventInvoker<T> eventInvoker,
            boolean checkThread) {
        this.clock = clockHandler;
        this.listeners = listeners;
        this.invoker = eventInvoker;
        lock = new Object();
        pendingEvents = new ArrayDeque<>();
        queuedEvents = new ArrayDeque<>();
        // A dispatcher made by copyWith shares this listener set and its holders, so removing a
        // listener through one copy removes it from both.
        handler = clockHandler.createHandler(looper, msg -> handleMessage(msg));
        this.checkThread = checkThread;
    }

    public final boolean handleMessage(Message message) {
        for (ListenerHolder<T> holder : listeners) {
            holder.flush(invoker);
            // A newer dispatch message will flush the remaining listeners.
            if (handler.hasMessages(MSG_DISPATCH_EVENT)) {
                break;
            }
        }
        return true;
    }

    /**
     * Adds a listener to the dispatcher. Ignored once the dispatcher is released.
     *
     * @param listener The listener to be added.
     */
    public void addListener(T listener) {
        Assertions.checkNotNull(listener);
        synchronized (lock) {
            if (released) {
                return;
            }
            listeners.add(new ListenerHolder<>(listener));
        }
    }

    /**
     * Removes the corresponding listener from the dispatcher previously added through registration.
     * An event will no longer be sent to the given listener.
     *
     * @param listener The listener to be removed.
     */
    public void removeListener(T listener) {
        assertThread();
        // The set's iterator works on a snapshot, so removing during the loop is allowed. release
        // runs first so flags still pending reach the invoker.
        for (ListenerHolder<T> listenerHolder : listeners) {
            if (listenerHolder.listener.equals(listener)) {
                listenerHolder.release(invoker);
                listeners.remove(listenerHolder);
            }
        }
    }

    /**
     * Queues an action to invoke the provided {@code eventCallback} on a snapshot of the registered
     * listeners. Queued actions run on the next {@link #flushEvents()}.
     */
    public void queueEvent(int eventFlag, EventCallback<T> eventCallback) {
        assertThread();
        // The snapshot is taken now, so listeners added after queuing miss this event. Removed
        // listeners are released, so the snapshot skips them.
        CopyOnWriteArraySet<ListenerHolder<T>> listenerSnapshot = new CopyOnWriteArraySet<>(listeners);
        queuedEvents.add(() -> invokeListeners(listenerSnapshot, eventFlag, eventCallback));
    }

    /**
     * Runs all previously queued events and schedules a message on the handler that flushes the
     * listeners.
     *
     * <p>If no events are queued this method does nothing.
     */
    public void flushEvents() {
        assertThread();
        if (queuedEvents.isEmpty()) {
            return;
        }
        // Scheduled before running the events, so the flags they set are passed on after the
        // current call stack returns.
        if (!handler.hasMessages(MSG_DISPATCH_EVENT)) {
            handler.sendMessage(handler.obtainMessage(MSG_DISPATCH_EVENT));
        }
        boolean sentFromPendingEvents = !pendingEvents.isEmpty();
        pendingEvents.addAll(queuedEvents);
        queuedEvents.clear();

        // A flush is already in progress further up the stack.
        if (sentFromPendingEvents) {
            return;
        }
        // Process the pending events. New events may be appended to
        // this.pendingEvents during their processing.
        while (!pendingEvents.isEmpty()) {
            // The event is removed only after it runs. This keeps the deque non-empty during a
            // nested flushEvents call, so that call appends and returns instead of starting a
            // second loop, and order stays first-in, first-out.
            pendingEvents.peekFirst().run();
            pendingEvents.removeFirst();
        }
    }

    /**
     * Sends an event to all listeners by calling {@link #queueEvent(int, EventCallback)} and {@link
     * #flushEvents()} consecutively.
     */
    public void sendEvent(int eventFlag, EventCallback<T> eventCallback) {
        queueEvent(eventFlag, eventCallback);
        flushEvents();
    }

    /**
     * Creates a shallow copy of this dispatcher. The new dispatcher will contain the same listeners
     * as the original dispatcher.
     */
    public EventDispatcher<T> copyWithLooper(Looper looper, EventInvoker<T> eventInvoker) {
        return copyWith(looper, clock, eventInvoker);
    }

    /**
     * Creates a shallow copy of this dispatcher. Just like {@link #copyWithLooper(Looper,
     * EventInvoker)}, the new dispatcher will contain the same listeners as the original dispatcher.
     * In addition, it will use the provided clock and event invoker.
     */
    public EventDispatcher<T> copyWith(
            Looper newLooper, Clock clock, EventInvoker<T> eventInvoker) {
        // Queued and pending events are not copied over.
        return new EventDispatcher<>(listeners, newLooper, clock, eventInvoker, checkThread);
    }

    public static <T> void invokeListeners(
            CopyOnWriteArraySet<ListenerHolder<T>> listenerSnapshot,
            int eventFlags,
            EventCallback<T> eventCallback) {
        for (ListenerHolder<T> holder : listenerSnapshot) {
            holder.invokeEvent(eventFlags, eventCallback);
        }
    }

    /**
     * Requires the caller to be on the handler looper's thread, unless checkThread is false.
     */
    public final void assertThread() {
        if (!checkThread) {
            return;
        }
        Assertions.checkState(Thread.currentThread() == handler.getLooper().getThread());
    }
}
