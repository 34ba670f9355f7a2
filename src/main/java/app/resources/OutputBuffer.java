package app.resources;

/** A buffer of decoded output; {@link #release()} hands it back to its decoder. */
public abstract class OutputBuffer extends BufferFlags {
    /**
     * The buffer's time in microseconds.
     */
    public long timeUs;
    public int skippedOutputBufferCount;

    /**
     * Call once the output is consumed.
     */
    public abstract void release();
}
