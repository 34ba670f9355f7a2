package app.resources;

import org.commonmark.node.Block;

/**
 * A block parser as commonmark drives it (see BlockParserBridge): isReady = isContainer, isFormatSupported = canContain,
 * onFormatChanged = parseInlines, isEnded = canHaveLazyContinuationLines, onRelease = closeBlock, onMessage = addLine,
 * processLine = tryContinue, getResult = getBlock.
 */
public interface AudioCallback {
    boolean isReady();

    boolean isFormatSupported(Block format);

    void onFormatChanged(TextCue format);

    boolean isEnded();

    /**
     * Called when the block closes. No lines are added after it.
     */
    void onRelease();

    /**
     * Called once for each line the block takes.
     */
    void onMessage(CharSequence msg);

    BlockStart processLine(ParseInput input);

    Block getResult();
}
