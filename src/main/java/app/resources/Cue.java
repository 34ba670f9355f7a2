package app.resources;

/** A piece of subtitle text. */
public final class Cue {
    /**
     * Any spans on a styled CharSequence stay with the text.
     */
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
