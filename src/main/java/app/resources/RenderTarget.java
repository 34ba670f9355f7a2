package app.resources;

/** Rendering hints of a canvas: prepare() before they are set, setHint(value, key) sets one. */
public interface RenderTarget {
    void prepare();

    /**
     * The value comes before its key, the reverse of the usual order.
     */
    void setHint(Object value, HintKey key);
}
