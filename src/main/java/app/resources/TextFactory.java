package app.resources;

/** Makes the box of a text run. */
public abstract class TextFactory {
    /**
     * StyledTextFactory is one implementation; it reads span info and font state from context.
     */
    public abstract Box createNode(TextContext context);
}
