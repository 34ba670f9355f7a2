/*
 * Wraps an Ordering and inverts it by swapping compare's arguments. reverse, equals and hashCode
 * are all defined through the wrapped ordering.
 */
package app.resources;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;

/**
 * An ordering that uses the reverse of a given order.
 */
public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    public final Ordering<? super T> ordering;

    public ReverseOrdering(Ordering<? super T> forwardOrder) {
        this.ordering = Preconditions.checkNotNull(forwardOrder);
    }

    @Override
    public int compare(T a, T b) {
        // Example: if the wrapped ordering ranks 1 before 2, compare(1, 2) here asks compare(2, 1)
        // and gets a positive result.
        return ordering.compare(b, a);
    }

    @SuppressWarnings({"unchecked"}) // ordering is contravariant
    @Override
    public <S extends T> Ordering<S> reverse() {
        // Reversing again returns the wrapped instance itself, not a new wrapper.
        return (Ordering<S>) ordering;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ReverseOrdering) {
            ReverseOrdering<?> that = (ReverseOrdering<?>) object;
            return this.ordering.equals(that.ordering);
        }
        return false;
    }

    @Override
    @SuppressWarnings({"MissingFail"})
    public int hashCode() {
        // Negation ties the hash to the wrapped ordering, matching equals, which compares the
        // wrapped orderings.
        return -ordering.hashCode();
    }

    @Override
    public String toString() {
        String string = String.valueOf(ordering);
        return new StringBuilder(string.length() + 10).append(string).append(".reverse()").toString();
    }

}
