/*
 * Implements AudioCallback with methods that do nothing or return false, so a subclass overrides
 * only the callbacks it needs.
 */
package app.resources;

import org.commonmark.node.Block;

public abstract class AudioCallbackAdapter implements AudioCallback {
    @Override
    public boolean isReady() { return false; }

    @Override
    public boolean isFormatSupported(Block format) { return false; }

    @Override
    public void onFormatChanged(TextCue format) {}

    @Override
    public boolean isEnded() { return false; }

    @Override
    public void onRelease() {}

    @Override
    public void onMessage(CharSequence msg) { }
}
