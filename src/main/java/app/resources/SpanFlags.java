package app.resources;

/** Font switches, and the text size factor of a TeX style. */
public class SpanFlags {
    public boolean bold, italic, underline, preferPrimary;
    public float size = 1f;

    /** Size factor of a TeX style: 1 for display and text (0-3), 0.7 for script (4-5), 0.5 for scriptscript. */
    public static SpanFlags of(int style) {
        // Only size is set; all font switches start false.
        SpanFlags flags = new SpanFlags();
        flags.size = style < 4 ? 1f : style < 6 ? 0.7f : 0.5f;
        return flags;
    }
}
