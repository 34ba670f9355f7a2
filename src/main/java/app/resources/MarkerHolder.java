package app.resources;

/**
 * An empty final class that declares no fields, methods or constructors.
 */
public final class MarkerHolder {
}
