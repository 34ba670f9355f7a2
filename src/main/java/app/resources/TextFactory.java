package app.resources;

/** Makes the box of a text run. */
public abstract class TextFactory {
    public abstract Node2 createNode(TextContext context);
}
