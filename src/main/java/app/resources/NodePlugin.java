package app.resources;

/** Rewrites a parsed inline tree. */
public interface NodePlugin {
    /**
     * Returns a root, which may differ from the one passed in.
     */
    InlineNode configure(InlineNode root);
}
