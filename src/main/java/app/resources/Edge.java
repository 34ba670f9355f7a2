package app.resources;

/** A set of rendering hints of {@link Canvas2}. */
public interface Edge {
    /** A rendering hint key. */
    interface PathBuilder {
    }
}
