/*
 * Drives pieces of a media pipeline: a threaded buffer decoder, exercised through a tiny byte
 * decoder; a channel-mapping audio processor; a chunk seek index; a timestamp adjuster that
 * unwraps tick counts and waits across threads; a cue timeline; a fixed track selection; a sparse
 * emitter; a resource key; a curve-sampled track; and a font metadata parser. Decoding runs on
 * another thread, so the decoder tests poll for output and release each decoder in finally.
 * Helpers build native-order PCM buffers and a minimal font.
 */
package app.resources;

import static org.junit.Assert.*;

import androidx.constraintlayout.core.motion.utils.CurveFit;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPipelineTest {

    /** Copies the first input byte to the output; a negative byte is a decode error. */
    static final class ByteDecoder extends SimpleDecoder<InputBuffer, ByteDecoder.Out, DecoderException> {
        /**
         * The pools hold two input and two output buffers; the flush test expects both free counts
         * back at 2.
         */
        ByteDecoder() { super(new InputBuffer[2], new Out[2]); }

        final class Out extends OutputBuffer {
            byte value;
            /**
             * Releasing hands the buffer back to the decoder's pool so a later dequeue can reuse
             * it.
             */
            @Override public void release() { releaseOutputBuffer(this); }
        }

        @Override public InputBuffer createInputBuffer() { return new InputBuffer(); }
        @Override public Out createOutputBuffer() { return new Out(); }
        @Override public DecoderException createUnexpectedDecodeException(Throwable e) { return new DecoderException(e); }

        /**
         * A decode error is returned rather than thrown, and null means success. The output takes
         * the first byte and the input's timestamp.
         */
        @Override public DecoderException decode(InputBuffer in, Out out, boolean reset) {
            byte b = in.data.get(0);
            if (b < 0) return new DecoderException("bad byte " + b);
            out.value = b;
            out.timeUs = in.timeUs;
            return null;
        }

        /**
         * Writes one byte into a dequeued input buffer and flips it for reading. The value doubles
         * as the timestamp, and the given flags are set before the buffer is queued.
         */
        void queue(int value, int flags) throws DecoderException {
            InputBuffer in = dequeueInputBuffer();
            in.ensureSpaceForWrite(1);
            in.data.put((byte) value).flip();
            in.timeUs = value;
            in.setFlags(flags);
            queueInputBuffer(in);
        }

        /**
         * Polls every 5 ms for up to 500 tries, about 2.5 seconds, because output appears only
         * after the decode thread has run.
         */
        Out awaitOutput() throws Exception {
            for (int i = 0; i < 500; i++) {
                Out out = dequeueOutputBuffer();
                if (out != null) return out;
                Thread.sleep(5);
            }
            throw new AssertionError("no output");
        }
    }

    @Test
    public void simpleDecoderDecodesInOrderAndSkipsDecodeOnlyOutput() throws Exception {
        ByteDecoder decoder = new ByteDecoder();
        try {
            // The initial size is set before any input is dequeued; the misuse test shows that
            // setting it afterwards throws.
            decoder.setInitialInputBufferSize(16);
            decoder.queue(7, 0);
            ByteDecoder.Out out = decoder.awaitOutput();
            assertEquals(7, out.value);
            assertEquals(0, out.skippedOutputBufferCount);
            out.release();
            // decode-only together with supplemental data is still skipped, and counted on the next output
            decoder.queue(8, Integer.MIN_VALUE | 1 << 27);
            decoder.queue(9, 0);
            out = decoder.awaitOutput();
            assertEquals(9, out.value);
            // The skipped output for value 8 is reported as a count of 1 on the output for 9.
            assertEquals(1, out.skippedOutputBufferCount);
            out.release();
            // Flag 4 marks the input as end of stream, and the next output carries that mark.
            decoder.queue(1, 4);
            assertTrue(decoder.awaitOutput().isEndOfStream());
        } finally {
            decoder.release();
        }
    }

    @Test
    public void simpleDecoderRejectsMisuseAndRethrowsDecodeErrors() throws Exception {
        ByteDecoder decoder = new ByteDecoder();
        try {
            // While the one dequeued input is held, a second dequeue and a size change are
            // illegal. Queuing a buffer the decoder never handed out is rejected.
            InputBuffer in = decoder.dequeueInputBuffer();
            assertThrows(IllegalStateException.class, decoder::dequeueInputBuffer);
            assertThrows(IllegalStateException.class, () -> decoder.setInitialInputBufferSize(4));
            assertThrows(IllegalArgumentException.class, () -> decoder.queueInputBuffer(new InputBuffer()));
            decoder.queueInputBuffer(in); // no data: decode fails with a runtime exception
            // The decode thread's NullPointerException is stored and rethrown, wrapped, on the
            // next output dequeue. Input dequeues keep throwing after that.
            DecoderException e = assertThrows(DecoderException.class, decoder::awaitOutput);
            assertTrue(e.getCause() instanceof NullPointerException);
            assertThrows(DecoderException.class, decoder::dequeueInputBuffer);
        } finally {
            decoder.release();
        }
        ByteDecoder failing = new ByteDecoder();
        try {
            // A negative byte makes decode return an error, which is rethrown with its message
            // unchanged.
            failing.queue(-3, 0);
            assertEquals("bad byte -3", assertThrows(DecoderException.class, failing::awaitOutput).getMessage());
        } finally {
            failing.release();
        }
    }

    @Test
    public void simpleDecoderFlushDropsQueuedOutput() throws Exception {
        ByteDecoder decoder = new ByteDecoder();
        try {
            decoder.queue(5, 0);
            // Waits until the decode thread has queued an output, so that flush has something to
            // drop.
            for (int i = 0; i < 500 && decoder.queuedOutputBuffers.isEmpty(); i++) {
                Thread.sleep(5);
                synchronized (decoder.lock) { } // sees the decode thread's writes
            }
            // flush discards the queued output and returns every buffer to its pool.
            decoder.flush();
            assertNull(decoder.dequeueOutputBuffer());
            assertEquals(2, decoder.availableOutputBufferCount);
            assertEquals(2, decoder.availableInputBufferCount);
        } finally {
            decoder.release();
        }
    }

    private static ByteBuffer pcm(int... samples) {
        // A direct buffer in native byte order with two bytes per 16-bit sample, flipped so that
        // it is ready to read.
        ByteBuffer b = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.nativeOrder());
        for (int s : samples) b.putShort((short) s);
        b.flip();
        return b;
    }

    /**
     * Reading drains the buffer, so it is empty afterwards.
     */
    private static List<Short> shorts(ByteBuffer b) {
        List<Short> out = new ArrayList<>();
        while (b.hasRemaining()) out.add(b.getShort());
        return out;
    }

    @Test
    public void channelMapSwapsAndDropsChannels() throws Exception {
        ChannelMapAudioProcessor p = new ChannelMapAudioProcessor();
        // Map {1, 0} swaps the two channels: output channel i takes input channel map[i], so
        // 1,2,3,4 becomes 2,1,4,3.
        p.setChannelMap(new int[]{1, 0});
        assertEquals(2, p.configure(new AudioUtil.AudioFormat(44100, 2, 2)).channelCount);
        // flush follows configure so that the new format applies before any input is queued.
        p.flush();
        ByteBuffer in = pcm(1, 2, 3, 4);
        p.queueInput(in);
        // queueInput consumes the whole input buffer.
        assertFalse(in.hasRemaining());
        assertEquals(Arrays.asList((short) 2, (short) 1, (short) 4, (short) 3), shorts(p.getOutput()));

        // configure reports the one-channel output format at once, even though input is still
        // processed with the earlier map.
        p.setChannelMap(new int[]{0});
        assertEquals(1, p.configure(new AudioUtil.AudioFormat(44100, 2, 2)).channelCount);
        p.queueInput(pcm(1, 2));
        assertEquals(Arrays.asList((short) 2, (short) 1), shorts(p.getOutput())); // old map until flush
        p.flush();
        p.queueInput(pcm(1, 2, 3, 4));
        // After flush, map {0} keeps the first sample of each frame: 1,2,3,4 gives 1 and 3.
        assertEquals(Arrays.asList((short) 1, (short) 3), shorts(p.getOutput()));
        p.queueEndOfStream();
        assertTrue(p.isEnded());
    }

    @Test
    public void channelMapConfigureRules() throws Exception {
        ChannelMapAudioProcessor p = new ChannelMapAudioProcessor();
        AudioUtil.AudioFormat stereo = new AudioUtil.AudioFormat(48000, 2, 2);
        assertSame(AudioUtil.AudioFormat.NOT_SET, p.configure(stereo)); // no map
        // An identity map also gives NOT_SET and leaves the processor inactive.
        p.setChannelMap(new int[]{0, 1});
        assertSame(AudioUtil.AudioFormat.NOT_SET, p.configure(stereo));
        assertFalse(p.isActive());
        // Channel index 2 does not exist in a two-channel input. An input format whose third value
        // is 4 instead of 2 is refused even with a valid map.
        p.setChannelMap(new int[]{2});
        assertThrows(AudioUtil.UnhandledFormatException.class, () -> p.configure(stereo));
        p.setChannelMap(new int[]{1, 0});
        assertThrows(AudioUtil.UnhandledFormatException.class, () -> p.configure(new AudioUtil.AudioFormat(48000, 2, 4)));
        p.configure(stereo);
        p.flush();
        // After reset, queueing input throws NullPointerException.
        p.reset();
        assertThrows(NullPointerException.class, () -> p.queueInput(pcm(1, 2)));
    }

    /** Reads at most 3 bytes per call and records the samples sent. */
    static final class ChunkOutput implements TrackOutput {
        /**
         * Each sample is stored as {time, flags, size}.
         */
        final List<long[]> samples = new ArrayList<>();

        @Override public int readData(ExtractorInput input, int length, boolean allowEndOfInput) {
            // Returning at most 3 makes a larger sample take several readSample calls.
            return Math.min(length, 3);
        }

        @Override public void sendSample(long timeUs, int flags, int size, int offset, Object crypto) {
            samples.add(new long[]{timeUs, flags, size});
        }
    }

    @Test
    public void seekIndexFindsKeyframesAndReadsSamples() throws IOException {
        ChunkOutput output = new ChunkOutput();
        // The expected tags are built from the constructor arguments; a second tag form is also
        // accepted as a keyframe tag.
        SeekIndex index = new SeekIndex(3, 2, 1_000_000, 30, output);
        assertEquals(0x3330 | 0x63640000, index.syncTagA);
        assertTrue(index.isKeyframeTag(0x3330 | 0x62640000));
        for (int chunk = 0; chunk < 6; chunk++) { // keyframes at chunks 0 and 3
            if (chunk % 3 == 0) index.addEntry(100L * (chunk + 1));
            index.incrementSyncCount();
        }
        index.trimArrays();
        // 100_000 µs is chunk 3's time, 3 * 1_000_000 / 30, so both seek points are that keyframe,
        // at its offset 400.
        SeekMap.SeekPoints exact = index.getSeekPoints(100_000);
        assertSame(exact.first, exact.second);
        assertEquals(400, exact.first.position);
        SeekMap.SeekPoints between = index.getSeekPoints(70_000);
        // 70_000 falls between the keyframes, so the points are chunk 0 at offset 100 and the next
        // keyframe, whose time is reported as 99_999.
        assertEquals(100, between.first.position);
        assertEquals(99_999, between.second.timeUs);
        // Offset 250 lies between 100 and 400, and seeking there selects the earlier keyframe,
        // chunk 0.
        index.seekTo(250);
        assertEquals(0, index.seekIndex);

        index.seekTo(400);
        // reset starts a sample of 5 bytes. At 3 bytes per read, the first call leaves 2 bytes and
        // returns false, and the second call completes the sample.
        index.reset(5);
        assertFalse(index.readSample(null));
        assertTrue(index.readSample(null));
        index.reset(2);
        assertTrue(index.readSample(null));
        index.reset(0);
        assertTrue(index.readSample(null));
        assertEquals(2, output.samples.size()); // the empty sample is not sent
        // Chunk 3 is sent as a keyframe with flag 1, time 100_000 and size 5. Chunk 4 follows at 4
        // * 1_000_000 / 30 = 133_333 with flag 0 and size 2.
        assertArrayEquals(new long[]{100_000, 1, 5}, output.samples.get(0));
        assertArrayEquals(new long[]{133_333, 0, 2}, output.samples.get(1));
        // Three samples read from chunk 3, including the empty one, leave the index at 6.
        assertEquals(6, index.seekIndex);

        // A first constructor argument of 0 is rejected.
        assertThrows(IllegalArgumentException.class, () -> new SeekIndex(0, 3, 1, 1, output));
        // Appending still works after trimArrays: 600 more entries fit, and the last offset is
        // 599.
        for (int i = 0; i < 600; i++) index.addEntry(i);
        assertEquals(599, index.offsets[index.size - 1]);
    }

    @Test
    public void timestampAdjusterOffsetsAndUnwraps() throws Exception {
        TimestampAdjuster adjuster = new TimestampAdjuster(1_000_000);
        // The first timestamp fixes the offset so that it maps to the start value: 1_000_000 -
        // 5000 = 995_000. Later timestamps use the same offset, so 6000 maps to 1_001_000.
        assertEquals(1_000_000, adjuster.adjustTimestamp(5000));
        assertEquals(1_001_000, adjuster.adjustTimestamp(6000));
        assertEquals(995_000, adjuster.getTimestampOffsetUs());
        // Ticks run at 90 per millisecond, so 900 ticks are 10,000 µs.
        assertEquals(10_000, TimestampAdjuster.ticksToMicros(900));

        TimestampAdjuster wrapping = new TimestampAdjuster(Long.MAX_VALUE);
        // Ticks wrap at 2^33. After a last timestamp just below the wrap, a raw 50 is read as
        // wrapped and becomes wrap + 50. A value already past the wrap keeps its position.
        long wrap = 1L << 33;
        wrapping.adjustTimestamp(TimestampAdjuster.ticksToMicros(wrap - 100));
        assertEquals(TimestampAdjuster.ticksToMicros(wrap + 50), wrapping.unwrapTimestamp(50));
        assertEquals(TimestampAdjuster.ticksToMicros(wrap + 70), wrapping.unwrapTimestamp(wrap + 70));
        // Once the adjuster has a timestamp, calling waitUntilInitialized with true throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> wrapping.waitUntilInitialized(true, 0, 0));
    }

    @Test
    public void timestampAdjusterWaitsForTheStartOfAnotherThread() throws Exception {
        TimestampAdjuster adjuster = new TimestampAdjuster(Long.MAX_VALUE - 1);
        // The waiter passes false, so it does not set the start itself; it only returns once the
        // main thread has done so.
        Thread waiter = new Thread(() -> {
            try {
                adjuster.waitUntilInitialized(false, 0, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waiter.start();
        // Passing true with 7000 sets the start, so the next timestamp, 100, maps to 7000 and the
        // waiter can finish.
        adjuster.waitUntilInitialized(true, 7000, 0);
        assertEquals(7000, adjuster.adjustTimestamp(100));
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        // The offset 7000 - 100 carries over to later timestamps, so 300 maps to 7200.
        assertEquals(7000 - 100 + 300, adjuster.adjustTimestamp(300));
    }

    @Test
    public void cueTimelineAndFixedSelection() {
        List<Cue> cues = Arrays.asList(new Cue("hi"));
        CueTimeline timeline = new CueTimeline(cues);
        // The timeline has one event, at time 0. Its cue list is returned for time 0, and an
        // earlier time has no cues.
        assertSame(cues, timeline.getCues(0));
        assertTrue(timeline.getCues(-1).isEmpty());
        // Before time 0 the next event is index 0; from time 0 on there is none (-1), and index 1
        // does not exist.
        assertEquals(0, timeline.getNextEventTimeIndex(-1));
        assertEquals(-1, timeline.getNextEventTimeIndex(0));
        assertThrows(IllegalArgumentException.class, () -> timeline.getEventTime(1));

        // Track 2 of a three-track group can be selected; index 3 is out of range.
        FixedTrackSelection selection = new FixedTrackSelection(new TrackGroup(3), 2, 1);
        assertEquals(2, selection.tracks[selection.getSelectedIndex()]);
        assertThrows(IllegalArgumentException.class, () -> new FixedTrackSelection(new TrackGroup(3), 3, 1));
    }

    @Test
    public void sparseEmitterEmitsReplacedAndFlushedValues() {
        List<String> emitted = new ArrayList<>();
        SparseEmitter<String> emitter = new SparseEmitter<>(emitted::add);
        emitter.put(0, "a");
        emitter.put(5, "b");
        // Putting a new value at key 5 emits the replaced 'b'.
        emitter.put(5, "c");
        assertEquals(Arrays.asList("b"), emitted);
        // seek returns the value at the greatest key not above the target; a target before every
        // key gets the first value.
        assertEquals("c", emitter.seek(7));
        assertEquals("a", emitter.seek(3));
        assertEquals("a", emitter.seek(-1));
        // Keys must increase, so 4 after 5 is rejected.
        assertThrows(IllegalArgumentException.class, () -> emitter.put(4, "x"));
        // flushBefore(6) emits 'a' but keeps 'c', whose key 5 still covers 6. flushAfter(4) then
        // emits 'c' and leaves the emitter empty with index -1.
        emitter.flushBefore(6);
        assertEquals("c", emitter.last());
        emitter.flushAfter(4);
        assertTrue(emitter.isEmpty());
        assertEquals(-1, emitter.index);
        assertEquals(Arrays.asList("b", "a", "c"), emitted);
    }

    @Test
    public void resourceKeyAndSampleTrack() {
        ResourceKey key = new ResourceKey("k", 4, 3, 9L);
        // withKey returns the same instance when the key is unchanged. Otherwise it returns a copy
        // that differs only in the key.
        assertSame(key, key.withKey("k"));
        ResourceKey other = key.withKey("o");
        assertEquals(new ResourceKey("o", 4, 3, 9L), other);
        assertNotEquals(key, other);

        // An empty anonymous subclass; sample reads the linear curve set on it, and halfway from 0
        // to 10 is 5.
        SampleTrack track = new SampleTrack() {};
        track.curve = CurveFit.get(CurveFit.LINEAR, new double[]{0, 1}, new double[][]{{0}, {10}});
        assertEquals(5f, track.sample(0.5f), 1e-4);
    }

    /**
     * Builds a minimal big-endian font: a 12-byte header with the table count, then two 16-byte
     * table records of tag, checksum, offset and length. The second record points to a 40-byte
     * table at 44, which holds a two-entry map whose second entry starts 40 bytes into the table.
     * The little-endian 12 at 84 is the value read from that entry.
     */
    private static ByteBuffer font(int tableCount, int metaTag, int entryTag) {
        ByteBuffer b = ByteBuffer.allocate(160);
        b.putInt(0x00010000).putShort((short) tableCount).putShort((short) 0).putInt(0);
        b.putInt(0x68656164).putInt(0).putInt(0).putInt(0); // 'head'
        b.putInt(metaTag).putInt(0).putInt(44).putInt(40);
        b.position(44);
        b.putInt(1).putInt(0).putInt(0).putInt(2);
        b.putInt(0x646c6e67).putInt(0).putInt(0); // 'dlng'
        b.putInt(entryTag).putInt(40).putInt(8);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(84, 12);
        b.order(ByteOrder.BIG_ENDIAN).position(0);
        return b;
    }

    @Test
    public void boxParserFindsTheEmojiMetadata() throws IOException {
        ByteBuffer data = font(2, 0x6d657461, 0x456d6a69); // 'meta', 'Emji'
        FontMetadata metadata = BoxParser.parseHeader(data);
        // The root is the table offset 44, plus the entry offset 40, plus the little-endian 12
        // stored there: 96. Parsing leaves the buffer's position at 0.
        assertEquals(44 + 40 + 12, metadata.rootPosition);
        assertEquals(0, data.position());
        // The entry tag 0x656d6a69 is accepted too, and the entry starts at 44 + 40.
        assertEquals(44 + 40, BoxParser.readMetadataBox(new BoxParser.ByteBufferReader(font(2, 0x6d657461, 0x656d6a69))).offset);
        // Rejected inputs: a table count of 101, a table tag other than the metadata one, and an
        // entry tag that is not accepted.
        for (ByteBuffer bad : new ByteBuffer[]{font(101, 0x6d657461, 0x456d6a69), font(2, 0x6d657475, 0x456d6a69),
                font(2, 0x6d657461, 0x456d6a6a)}) {
            ThrowingRunnable parse = () -> BoxParser.parseHeader(bad);
            assertThrows(IOException.class, parse);
        }
    }
}
