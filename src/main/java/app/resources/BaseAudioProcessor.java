package app.resources;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of audio processors that write their output to one reused buffer. A format given to
 * {@link #configure} takes effect at the next {@link #flush()}.
 */
public abstract class BaseAudioProcessor {
    /**
     * Zero-capacity shared buffer. Identity with it means "no output".
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    protected AudioUtil.AudioFormat inputAudioFormat = AudioUtil.AudioFormat.NOT_SET;
    protected AudioUtil.AudioFormat outputAudioFormat = AudioUtil.AudioFormat.NOT_SET;
    private AudioUtil.AudioFormat pendingInputAudioFormat = AudioUtil.AudioFormat.NOT_SET;
    private AudioUtil.AudioFormat pendingOutputAudioFormat = AudioUtil.AudioFormat.NOT_SET;
    /**
     * buffer is the reused storage. outputBuffer is what getOutput hands out next.
     */
    private ByteBuffer buffer = EMPTY_BUFFER;
    private ByteBuffer outputBuffer = EMPTY_BUFFER;
    private boolean inputEnded;

    /** Returns the output format, or NOT_SET when the processor would leave the input unchanged. */
    public final AudioUtil.AudioFormat configure(AudioUtil.AudioFormat inputAudioFormat)
            throws AudioUtil.UnhandledFormatException {
        pendingInputAudioFormat = inputAudioFormat;
        // If onConfigure throws, the pending input format is already replaced while the pending
        // output stays as it was.
        pendingOutputAudioFormat = onConfigure(inputAudioFormat);
        return isActive() ? pendingOutputAudioFormat : AudioUtil.AudioFormat.NOT_SET;
    }

    public boolean isActive() {
        // Identity check: a subclass must return NOT_SET itself to stay inactive.
        return pendingOutputAudioFormat != AudioUtil.AudioFormat.NOT_SET;
    }

    public abstract void queueInput(ByteBuffer inputBuffer);

    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    /** Returns the output written since the last call, then an empty buffer until more is written. */
    public ByteBuffer getOutput() {
        // The next replaceOutputBuffer clears this same storage, so the caller must use the output
        // before more input is queued.
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    public boolean isEnded() {
        // True only after end of stream was queued and all output has been taken.
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    public final void flush() {
        // Drops output not yet taken, but keeps the storage.
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        // Pending formats apply only here, so a configure call mid-stream leaves current
        // processing unchanged.
        inputAudioFormat = pendingInputAudioFormat;
        outputAudioFormat = pendingOutputAudioFormat;
        onFlush();
    }

    public final void reset() {
        // flush runs first, so onFlush still sees the pending formats. They are cleared only
        // afterwards.
        flush();
        // Unlike flush, reset also lets go of the storage.
        buffer = EMPTY_BUFFER;
        pendingInputAudioFormat = pendingOutputAudioFormat = AudioUtil.AudioFormat.NOT_SET;
        inputAudioFormat = outputAudioFormat = AudioUtil.AudioFormat.NOT_SET;
        onReset();
    }

    /** Returns a cleared buffer of at least {@code size} bytes, which becomes the next output. */
    protected final ByteBuffer replaceOutputBuffer(int size) {
        // The buffer only grows. clear() sets the limit to capacity, which can exceed size, so the
        // writer must set the limit, e.g. by flip().
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }

    protected abstract AudioUtil.AudioFormat onConfigure(AudioUtil.AudioFormat inputAudioFormat)
            throws AudioUtil.UnhandledFormatException;

    protected void onQueueEndOfStream() {}

    protected void onFlush() {}

    protected void onReset() {}
}
