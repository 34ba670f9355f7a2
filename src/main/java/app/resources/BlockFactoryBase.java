/*
 * Adapts commonmark's block-start hook to the app's own wrapper types. The final override wraps
 * the parser state and matched parser, calls the abstract tryStart, and unwraps the commonmark
 * BlockStart held in the result.
 */
package app.resources;

import org.commonmark.parser.block.AbstractBlockParserFactory;
import org.commonmark.parser.block.MatchedBlockParser;
import org.commonmark.parser.block.ParserState;

/** Starts block parsers; register it with commonmark's {@code Parser.Builder.customBlockParserFactory}. */
public abstract class BlockFactoryBase extends AbstractBlockParserFactory {
    public abstract BlockStartResult tryStart(ParseInput input, ParserContext parserContext);

    @Override
    public final org.commonmark.parser.block.BlockStart tryStart(ParserState state, MatchedBlockParser matched) {
        return tryStart(new ParseInput(state), new ParserContext(matched)).value;
    }
}
