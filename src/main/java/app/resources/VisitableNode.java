/*
 * Nodes that accept a Visitor; each subclass defines how accept dispatches.
 */
package app.resources;

public abstract class VisitableNode {
    public abstract void accept(Visitor visitor);
}
