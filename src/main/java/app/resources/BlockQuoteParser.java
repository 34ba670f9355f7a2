/*
 * Recognizes a block-quote line, one whose character at the current index is '>' while the indent
 * is below Characters.MAX_INDENT, and computes the column where the quote's content begins. The
 * nested Factory opens a new parser holding an empty BlockQuote node when a line starts a quote.
 * processLine then continues the quote on each later line that still has the marker and returns
 * none otherwise. Both paths compute the content column the same way: past the indent and the
 * marker, plus one more column when a space or tab follows.
 */
package app.resources;

import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;

public class BlockQuoteParser extends AudioCallbackAdapter {

    public final BlockQuote blockQuote = new BlockQuote();

    public static boolean isBlockQuoteStart(ParseInput input, int insertionPoint) {
        return hasBlockQuoteMarker(input, insertionPoint);
    }

    public static boolean hasBlockQuoteMarker(ParseInput input, int insertionPoint) {
        CharSequence line = input.getLine();
        // The length check keeps charAt from reading past the end, for example on an empty line
        // where insertionPoint equals the length.
        return input.getIndent() < Characters.MAX_INDENT
                && insertionPoint < line.length()
                && line.charAt(insertionPoint) == '>';
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public BlockStart processLine(ParseInput input) {
        int insertionPoint = input.getIndex();
        if (hasBlockQuoteMarker(input, insertionPoint)) {
            // Example: column 0 and indent 2 put the marker at column 2, so content starts at 3; a
            // space after the marker moves it to 4.
            int newColumn = input.getColumn() + input.getIndent() + 1;
            CharSequence line = input.getLine();
            if (Characters.isSpaceOrTab(line, insertionPoint + 1)) {
                newColumn++;
            }
            return BlockStart.atIndex(newColumn);
        } else {
            return BlockStart.none();
        }
    }

    @Override
    public boolean isFormatSupported(Block block) {
        return true;
    }

    @Override
    public BlockQuote getResult() {
        return blockQuote;
    }

    /**
     * Factory that starts a block quote parser where a quote marker is found
     */
    public static class Factory extends BlockFactoryBase {
        @Override
        public BlockStartResult tryStart(ParseInput input, ParserContext parserContext) {
            int insertionPoint = input.getIndex();
            if (isBlockQuoteStart(input, insertionPoint)) {
                int newColumn = input.getColumn() + input.getIndent() + 1;
                if (Characters.isSpaceOrTab(input.getLine(), insertionPoint + 1)) {
                    newColumn++;
                }
                return BlockStartResult.of(new BlockQuoteParser()).atIndex(newColumn);
            } else {
                return BlockStartResult.none();
            }
        }
    }
}
