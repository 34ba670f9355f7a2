/*
 * A visitor with a single method, which handles StringTriplet nodes.
 */
package app.resources;

public interface Visitor {
    void visit(StringTriplet node);
}
