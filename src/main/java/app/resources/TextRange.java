package app.resources;

/** A font by family name, style and point size. */
public class TextRange {
    public final String name;
    public final int style, size;

    public TextRange(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }
}
