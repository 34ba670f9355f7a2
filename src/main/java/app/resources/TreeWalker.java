package app.resources;

/** The node a visitor is at, which it may replace. */
public class TreeWalker {
    public InlineNode current;
    public boolean stopped;

    public TreeWalker(InlineNode current) {
        this.current = current;
    }

    public InlineNode getCurrent() { return current; }

    /** Puts {@code node} in the current node's place and unlinks the current one. */
    public void replaceCurrent(InlineNode node) {
        // Inserting first keeps the node's place among its siblings, since the node must still be
        // linked to insert after it.
        current.insertAfter(node);
        current.unlink();
        // Later replacements and getCurrent then act on the new node.
        current = node;
    }

    /** The current node's children are then not visited through this walker. */
    public void stopVisiting() { stopped = true; }
}
