package app.resources;

/** A drawing parameter of {@link Canvas2}. */
public interface ImageFilter {
}
