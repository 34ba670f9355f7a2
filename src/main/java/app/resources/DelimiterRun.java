/*
 * Holds one run of delimiter characters for inline parsing: the text node it came from, its
 * character, whether it may open or close, and its links to neighbouring runs. Only previous is
 * set by the constructor; next stays null until a caller links it.
 */
package app.resources;

/**
 * A run of delimiter characters in the inline content, e.g. {@code ***}
 */
public class DelimiterRun implements DelimiterInfo {

    public final Node node;
    public final char delimiter;
    /**
     * Both lengths start at 1 and are public; length() reports currentLength, while originalLength
     * keeps the starting size once currentLength changes.
     */
    public int currentLength = 1;
    public int originalLength = 1;
    public final boolean openable;
    public final boolean closable;

    public DelimiterRun previous;
    public DelimiterRun next;

    public DelimiterRun(Node textNode, char delimiter, boolean openable, boolean closable, DelimiterRun previous) {
        this.node = textNode;
        this.delimiter = delimiter;
        this.openable = openable;
        this.closable = closable;
        this.previous = previous;
    }

    @Override
    public int length() {
        return currentLength;
    }

    @Override
    public int getOriginalLength() {
        return originalLength;
    }

    @Override
    public boolean isOpenable() {
        return openable;
    }

    @Override
    public boolean isClosable() {
        return closable;
    }
}
