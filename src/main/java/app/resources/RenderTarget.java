package app.resources;

/** Rendering hints of a canvas: prepare() before they are set, fill(value, key) sets one. */
public interface RenderTarget {
    void prepare();

    void fill(Object value, Corner key);
}
