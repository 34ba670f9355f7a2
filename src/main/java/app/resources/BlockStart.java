package app.resources;

import org.commonmark.parser.block.BlockContinue;

/** Whether and where a running block goes on at the current line (commonmark's BlockContinue). */
public class BlockStart {
    /**
     * Holds commonmark's BlockContinue despite the name; commonmark's own BlockStart is held by
     * BlockStartResult.
     */
    public final BlockContinue value;

    public BlockStart(BlockContinue value) {
        this.value = value;
    }

    public static BlockStart none() { return new BlockStart(BlockContinue.none()); }

    public static BlockStart atIndex(int index) { return new BlockStart(BlockContinue.atIndex(index)); }

    public static BlockStart finished() { return new BlockStart(BlockContinue.finished()); }
}
