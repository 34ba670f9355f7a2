package app.resources;

/** Null handling for values that are known to be non-null. */
public final class Nulls {
    /** Returns {@code value} unchecked, for a value the caller knows is non-null. */
    public static <T> T castNonNull(T value) {
        // No check is made; a null passes through unchanged.
        return value;
    }
}
