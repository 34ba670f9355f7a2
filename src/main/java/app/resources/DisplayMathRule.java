/*
 * Parses a $$...$$ math block into a MathNode holding the text between the delimiters, or returns
 * null when no block matches.
 */
package app.resources;

import java.util.regex.Pattern;

/**
 * 数学公式
 *
 */
public class DisplayMathRule  extends InlineRule {
    /**
     * $$............$$
     */
    public static final Pattern BLOCK_PATTERN = Pattern.compile("(\\${2})([\\s\\S]+?)\\1");

    @Override
    public InlineNode parse() {
        String content = match(BLOCK_PATTERN);
        if (content == null) {
            return null;
        }
        MathNode mathNode = new MathNode();
        // Drops two characters from each end, so "$$x^2$$" gives "x^2".
        mathNode.setContent(content.substring(2, content.length() - 2));
        return mathNode;
    }

    @Override
    public char getDelimiter() {
        return '$';
    }
}
