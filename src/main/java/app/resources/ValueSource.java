package app.resources;

import io.reactivex.internal.fuseable.QueueFuseable;

import org.reactivestreams.Subscription;

/**
 * A {@link QueueFuseable} that can be cancelled.
 */
public interface ValueSource<T> extends QueueFuseable<T>, Subscription {}
