package app.resources;

import java.util.ArrayDeque;

/**
 * Base class for {@link Decoder}s that use their own decode thread.
 *
 * @param <I> The type of input buffer.
 * @param <O> The type of output buffer.
 * @param <E> The type of exception.
 */
@Deprecated
public abstract class SimpleDecoder<
        I extends InputBuffer, O extends OutputBuffer, E extends DecoderException>
        implements Decoder<I, O, E> {

    /**
     * Guards the buffer arrays, queues, counts, flags and decodeException. decode itself runs
     * outside the lock.
     */
    public final Object lock;
    public final ArrayDeque<I> queuedInputBuffers;
    public final ArrayDeque<O> queuedOutputBuffers;
    /**
     * Used as a stack: the count marks the top, and slots at or above it are stale.
     */
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    public final Thread decodeThread;

    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    public I dequeuedInputBuffer;

    public E decodeException;
    public boolean flushed;
    public boolean released;
    public int skippedOutputBufferCount;

    /**
     * @param inputBuffers An array of nulls that will be used to store references to input buffers.
     * @param outputBuffers An array of nulls that will be used to store references to output buffers.
     */
    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        // The create methods run from this constructor, before subclass fields are initialized.
        lock = new Object();
        queuedInputBuffers = new ArrayDeque<>();
        queuedOutputBuffers = new ArrayDeque<>();
        availableInputBuffers = inputBuffers;
        availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < availableInputBufferCount; i++) {
            availableInputBuffers[i] = createInputBuffer();
        }
        availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            availableOutputBuffers[i] = createOutputBuffer();
        }
        decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public void run() {
                runDecoder(SimpleDecoder.this);
            }
        };
        // The thread starts here and loops until release or a decode error.
        decodeThread.start();
    }

    public static void runDecoder(SimpleDecoder decoder) {
        decoder.run();
    }

    /**
     * Calls {@code ensureSpaceForWrite(size)} on every available input buffer.
     *
     * @param size The size in bytes.
     */
    public final void setInitialInputBufferSize(int size) {
        // Valid only while no input buffer has been dequeued.
        Assertions.checkState(availableInputBufferCount == availableInputBuffers.length);
        for (I inputBuffer : availableInputBuffers) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    @Override
    public final I dequeueInputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            // Only one input buffer may be out at a time. Returns null when none are free.
            Assertions.checkState(dequeuedInputBuffer == null);
            I inputBuffer = null;
            if (availableInputBufferCount != 0) {
                inputBuffer = availableInputBuffers[--availableInputBufferCount];
            }
            dequeuedInputBuffer = inputBuffer;
            return inputBuffer;
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (lock) {
            maybeThrowException();
            // Must be the exact buffer returned by dequeueInputBuffer.
            Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            maybeNotifyDecodeLoop();
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            if (queuedOutputBuffers.isEmpty()) {
                // Null means no output yet, not end of stream.
                return null;
            }
            return queuedOutputBuffers.removeFirst();
        }
    }

    /**
     * Releases an output buffer back to the decoder.
     *
     * @param outputBuffer The output buffer being released.
     */
    public void releaseOutputBuffer(O outputBuffer) {
        synchronized (lock) {
            releaseOutputBufferInternal(outputBuffer);
            maybeNotifyDecodeLoop();
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            // Makes the decode thread drop its in-flight output and reset before the next input.
            flushed = true;
            skippedOutputBufferCount = 0;
            if (dequeuedInputBuffer != null) {
                releaseInputBuffer(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                releaseInputBuffer(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            lock.notify();
        }
        // Joins outside the lock so the thread can take the lock to exit. An interrupt is re-set
        // on the current thread.
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Creates a new input buffer.
     */
    public abstract I createInputBuffer();

    /**
     * Creates a new output buffer.
     */
    public abstract O createOutputBuffer();

    /**
     * Creates a new decode exception.
     *
     * @param error The error that caused decoding to fail.
     * @return The created exception.
     */
    public abstract E createUnexpectedDecodeException(Throwable error);

    /**
     * Decodes the {@code inputBuffer} and stores any decoded output in {@code outputBuffer}.
     *
     * @param inputBuffer The buffer to decode.
     * @param outputBuffer The output buffer to store decoded data.
     * @param reset Whether the decoder must be reset before decoding this input buffer.
     * @return A decoder exception if an error occurred, or null if decoding was successful.
     */
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    public final void maybeNotifyDecodeLoop() {
        if (canDecode()) {
            // Callers hold the lock. Wakes the thread only when there is input and a free output
            // buffer.
            lock.notify();
        }
    }

    public final void releaseInputBuffer(I inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    public final void releaseOutputBufferInternal(O outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
    }

    public final boolean canDecode() {
        return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
    }

    public final void run() {
        try {
            while (decodeNextBuffer()) { /* Do nothing. */ }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final boolean decodeNextBuffer() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (lock) {
            // The loop re-checks after each wakeup, including spurious ones.
            while (!released && !canDecode()) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            // Read and cleared under the lock, so only the next decode resets.
            resetDecoder = flushed;
            flushed = false;
        }
        if (inputBuffer.isEndOfStream()) {
            // end-of-stream flag
            outputBuffer.setFlags(4);
        } else {
            if (inputBuffer.isDecodeOnly()) {
                // decode-only flag
                outputBuffer.addFlag(Integer.MIN_VALUE);
            }
            if (inputBuffer.hasSupplementalData()) {
                outputBuffer.addFlag(134217728);
            }
            E decodeException;
            // Runtime exceptions and OutOfMemoryError become a decode exception. The thread then
            // stops, and the next client call rethrows it.
            try {
                decodeException = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {
                decodeException = createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e) {
                decodeException = createUnexpectedDecodeException(e);
            }
            if (decodeException != null) {
                synchronized (lock) {
                    this.decodeException = decodeException;
                }
                return false;
            }
        }

        synchronized (lock) {
            // A flush during decode discards this output.
            if (flushed) {
                outputBuffer.release();
            } else {
                // Decode-only outputs are counted and dropped. The next queued output carries the
                // count, e.g. two skipped, then one shown, gives 2.
                if (outputBuffer.isDecodeOnly()) {
                    skippedOutputBufferCount++;
                    outputBuffer.release();
                } else {
                    outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
                    skippedOutputBufferCount = 0;
                    queuedOutputBuffers.addLast(outputBuffer);
                }
            }
            releaseInputBuffer(inputBuffer);
        }
        return true;
    }

    public final void maybeThrowException() throws E {
        if (decodeException != null) {
            throw decodeException;
        }
    }

}
