package app.resources;

/** A resource opened by a {@link StreamOpener}. */
public interface ResourceStream {
}
