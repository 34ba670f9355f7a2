package app.resources;

/** Character tests of the block parsers. */
public abstract class Characters {
    /** An indent of this many columns or more makes an indented code block. */
    public static final int MAX_INDENT = 4;

    /**
     * An index at or past the end gives false instead of throwing, so callers may probe one
     * beyond.
     */
    public static boolean isSpaceOrTab(CharSequence s, int index) {
        return index < s.length() && (s.charAt(index) == ' ' || s.charAt(index) == '\t');
    }
}
