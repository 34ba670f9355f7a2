package app.resources;

/** A font by family name, style and point size. */
public class FontSpec {
    public final String name;
    public final int style, size;

    /**
     * Name, style and size are kept as given; nothing here checks their range.
     */
    public FontSpec(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }
}
