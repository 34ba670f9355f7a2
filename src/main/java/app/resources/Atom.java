package app.resources;

/** A formula element that lays itself out as a box. */
public abstract class Atom {
    public abstract Node2 buildNode(FlexItemStyle style);

    public abstract CharIndexRange compileTo(TextLayoutEngine engine);
}
