/*
 * Forwards each commonmark AbstractBlockParser call to an AudioCallback. The callback supplies the
 * block, the continuation, and the container and lazy-line answers, and it receives each line and
 * the close. The parser state is wrapped in ParseInput before the callback sees it, and the
 * callback's BlockStart wrapper is unwrapped for commonmark.
 */
package app.resources;

import org.commonmark.node.Block;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;

/** Lets commonmark's document parser drive an {@link AudioCallback}. */
public class BlockParserBridge extends AbstractBlockParser {
    public final AudioCallback callback;

    public BlockParserBridge(AudioCallback callback) {
        this.callback = callback;
    }

    @Override
    public Block getBlock() { return callback.getResult(); }

    @Override
    public BlockContinue tryContinue(ParserState state) { return callback.processLine(new ParseInput(state)).value; }

    @Override
    public boolean isContainer() { return callback.isReady(); }

    @Override
    public boolean canHaveLazyContinuationLines() { return callback.isEnded(); }

    @Override
    public boolean canContain(Block block) { return callback.isFormatSupported(block); }

    @Override
    public void addLine(CharSequence line) { callback.onMessage(line); }

    @Override
    public void closeBlock() { callback.onRelease(); }

    /**
     * Hands over inlineParser::parse, so the callback decides what text gets inline-parsed.
     */
    @Override
    public void parseInlines(InlineParser inlineParser) { callback.onFormatChanged(inlineParser::parse); }
}
