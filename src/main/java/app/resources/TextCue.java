package app.resources;

/** Parses a block's inline content into child nodes of the block (commonmark's InlineParser). */
public interface TextCue {
    /**
     * The parsed inline nodes are added as children of block.
     */
    void parse(String content, org.commonmark.node.Node block);
}
