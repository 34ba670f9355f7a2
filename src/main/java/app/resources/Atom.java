package app.resources;

/** A formula element that lays itself out as a box. */
public abstract class Atom {
    /**
     * The box this element lays out to under the given style.
     */
    public abstract Box buildNode(FlexItemStyle style);

    public abstract CharFont getCharFont(TextLayoutEngine engine);
}
