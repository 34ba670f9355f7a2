package app.resources;

/** A node of the inline tree; children form a linked list, as in commonmark's Node. */
public class InlineNode {
    public InlineNode parent, firstChild, lastChild, prev, next;

    public InlineNode getNext() { return next; }

    public InlineNode getFirstChild() { return firstChild; }

    public void appendChild(InlineNode child) {
        // Unlinking first means a node already in a tree is moved, not shared.
        child.unlink();
        child.parent = this;
        if (lastChild != null) {
            lastChild.next = child;
            child.prev = lastChild;
        } else {
            firstChild = child;
        }
        lastChild = child;
    }

    public void unlink() {
        // When this node is at either end, the parent's first or last pointer moves past it.
        if (prev != null) prev.next = next;
        else if (parent != null) parent.firstChild = next;
        if (next != null) next.prev = prev;
        else if (parent != null) parent.lastChild = prev;
        // After this the node is detached and can be appended or inserted again.
        parent = prev = next = null;
    }

    public void insertAfter(InlineNode sibling) {
        // The sibling takes this node's parent, and if this node was last, the sibling becomes the
        // parent's lastChild.
        sibling.unlink();
        sibling.next = next;
        if (next != null) next.prev = sibling;
        else if (parent != null) parent.lastChild = sibling;
        sibling.prev = this;
        sibling.parent = parent;
        next = sibling;
    }

    /** Runs the visitor over this node and its subtree now. */
    public void accept(VisitorBase visitor) {
        visitor.visit(new TreeWalker(this));
    }
}
