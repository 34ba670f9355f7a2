package app.resources;

/** A media decoder fed with input buffers that hands back output buffers. */
public interface Decoder<I, O, E extends DecoderException> {
    /**
     * Every method except flush and release may throw the decoder's own exception type E.
     */
    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void release();
}
