package app.resources;

/** A text node (commonmark's Text). */
public class Node extends InlineNode {
    public final String text;

    public Node(String text) {
        this.text = text;
    }

    /**
     * Returns the string the node was built with.
     */
    public String getText() { return text; }
}
