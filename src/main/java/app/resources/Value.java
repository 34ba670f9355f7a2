package app.resources;

/** Marker for a value that a ValueProvider gives. */
public interface Value {
}
