package app.resources;

/** The font has no glyph for the requested character. */
public class GlyphException extends RuntimeException {
    public GlyphException(String message) {
        // Unchecked, so callers need not declare it; the message is passed on as given.
        super(message);
    }
}
