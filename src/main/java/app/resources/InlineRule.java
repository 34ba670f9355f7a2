package app.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses one inline construct that begins with {@link #getDelimiter()} at the position in the input. */
public abstract class InlineRule {
    public String input;
    public int index;

    /** Parses at {@code index}; on success {@link #index} is past the parsed text. */
    public InlineNode parse(String input, int index) {
        // The input and start are stored for parse() and match to use.
        this.input = input;
        this.index = index;
        return parse();
    }

    /** Matches the pattern at the position and moves past it, or returns null. */
    public String match(Pattern pattern) {
        // The region anchors ^ and lookingAt at index, so a match must start there.
        Matcher matcher = pattern.matcher(input).region(index, input.length());
        if (!matcher.lookingAt()) return null;
        // The index moves only on a match; it stays put when null is returned.
        index = matcher.end();
        return matcher.group();
    }

    public abstract InlineNode parse();

    public abstract char getDelimiter();
}
