/*
 * Collects the lines of a TeX block fenced by two dollar signs into a ParsedText node for a
 * commonmark-based parser. BlockFactory starts a parser when a line begins with "$$" and skips
 * those two characters. Text passed to onMessage accumulates until it ends with "$$". The closing
 * pair is then stripped and inBlock is set, after which processLine reports the block finished.
 * onRelease copies the buffer into the result node.
 */
package app.resources;

import org.commonmark.node.Block;

/**
 * Parser for a TeX block that starts and ends with two dollar signs
 * <pre>
 * {@code
 *      $$TeX code$$
 * }
 * </pre>
 */
public class DollarBlockParser extends AudioCallbackAdapter {

    public final ParsedText result;
    public boolean inBlock;
    public final StringBuilder buffer;

    public DollarBlockParser() {
        result = new ParsedText();
        buffer = new StringBuilder();
    }

    @Override
    public BlockStart processLine(ParseInput state) {
        if (inBlock) {
            return BlockStart.finished();
        }
        return BlockStart.atIndex(state.getIndex());
    }

    @Override
    public void onRelease() {
        result.setText(buffer.toString());
    }

    @Override
    public Block getResult() {
        return result;
    }

    @Override
    public void onMessage(CharSequence s) {
        // Lines are joined with newlines; the first line gets no leading separator.
        if (buffer.length() > 0) {
            buffer.append('\n');
        }
        buffer.append(s);
        final int blockLength = buffer.length();
        if (blockLength > 1) {
            inBlock = '$' == buffer.charAt(blockLength - 1)
                && '$' == buffer.charAt(blockLength - 2);
            if (inBlock) {
                buffer.replace(blockLength - 2, blockLength, "");
            }
        }
    }

    /**
     * {@link BlockFactory} implementation for {@link DollarBlockParser}
     */
    public static class BlockFactory extends BlockFactoryBase {
        @Override
        public BlockStartResult tryStart(ParseInput state, ParserContext context) {
            final CharSequence msg = state.getLine();
            // A null line counts as length 0, so it never starts a block.
            if ((msg != null ? msg.length() : 0) > 1
                && '$' == msg.charAt(0)
                && '$' == msg.charAt(1)) {
                return BlockStartResult.of(new DollarBlockParser())
                    .atIndex(state.getIndex() + 2);
            }
            return BlockStartResult.none();
        }
    }
}
