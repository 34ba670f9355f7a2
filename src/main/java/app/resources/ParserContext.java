package app.resources;

import org.commonmark.parser.block.MatchedBlockParser;

/** The block parser that matched the line so far. */
public class ParserContext {
    /**
     * Set once at construction.
     */
    public final MatchedBlockParser matched;

    public ParserContext(MatchedBlockParser matched) {
        this.matched = matched;
    }
}
