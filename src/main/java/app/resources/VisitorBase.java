/*
 * Walks an inline tree depth first, wrapping each child in a new TreeWalker so that visit can
 * replace that child or stop at it. Once stopVisiting has been called on a walker, the children of
 * its current node are skipped.
 */
package app.resources;

/** Visits an inline tree depth first. */
public abstract class VisitorBase {
    public abstract void visit(TreeWalker walker);

    public void defaultVisit(TreeWalker walker) {
        if (!walker.stopped) defaultVisit(walker.getCurrent());
    }

    public void defaultVisit(InlineNode node) {
        InlineNode child = node.getFirstChild();
        while (child != null) {
            // The next sibling is read before the visit, so replacing or unlinking the child does
            // not break the loop.
            InlineNode next = child.getNext();
            visit(new TreeWalker(child));
            child = next;
        }
    }
}
