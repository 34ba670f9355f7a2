/*
 * Holds three mutable strings and joins a visitor traversal by passing itself to Visitor.visit.
 */
package app.resources;

/**
 * This class holds a triplet of strings.
 */
public class StringTriplet extends VisitableNode {
    public String first;

    public String second;

    public String third;

    public StringTriplet() {
    }

    /**
     * Passing this lets the call resolve with StringTriplet as the argument type.
     */
    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public String getSecond() {
        return this.second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getThird() {
        return this.third;
    }

    public StringTriplet(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
