package app.resources;

/** Makes a box for a style. */
public abstract class NodeFactory {
    /**
     * Subclasses set this in their constructor.
     */
    public int defaultSize;

    public abstract Box createNode(FlexItemStyle style);

    /**
     * Zero unless a subclass overrides it, as is getIntrinsicHeight.
     */
    public int getIntrinsicWidth() { return 0; }

    public int getIntrinsicHeight() { return 0; }
}
