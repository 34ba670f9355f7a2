package app.resources;

/** Gives a value. */
public interface ValueProvider {
    /**
     * Value has no methods, so callers go by the concrete type.
     */
    Value getValue();
}
