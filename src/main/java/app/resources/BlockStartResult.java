package app.resources;

import org.commonmark.parser.block.BlockStart;

/** Whether and where a new block starts at the current line (commonmark's BlockStart). */
public class BlockStartResult {
    public final BlockStart value;

    public BlockStartResult(BlockStart value) {
        this.value = value;
    }

    public static BlockStartResult none() { return new BlockStartResult(BlockStart.none()); }

    /**
     * The callback is wrapped in a BlockParserBridge so commonmark can drive it like any block
     * parser.
     */
    public static BlockStartResult of(AudioCallback parser) { return new BlockStartResult(BlockStart.of(new BlockParserBridge(parser))); }

    /**
     * Returns a new wrapper around whatever commonmark's atIndex returns.
     */
    public BlockStartResult atIndex(int index) { return new BlockStartResult(value.atIndex(index)); }
}
