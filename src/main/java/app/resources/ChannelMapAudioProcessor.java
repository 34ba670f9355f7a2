/*
 * Reorders or drops 16-bit PCM channels by copying, for each frame, the samples named by a channel
 * map into a fresh output buffer. setChannelMap only stores a pending map, and onConfigure
 * validates that map against the input format. onFlush then makes it the map that queueInput uses,
 * so queueInput needs a flush after a map is set. onReset clears both maps.
 */
package app.resources;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@Deprecated
public final class ChannelMapAudioProcessor extends BaseAudioProcessor {

    public int[] pendingChannelMap;
    public int[] channelMap;

    /**
     * Resets the channel mapping. After calling this method, call {@link #configure(AudioUtil.AudioFormat)}
     * to start using the new channel map.
     *
     * @param channelMap The mapping from input to output channel indices, or {@code null} to leave
     *                   the input unchanged.
     */
    public void setChannelMap(int[] channelMap) {
        pendingChannelMap = channelMap;
    }

    @Override
    public AudioUtil.AudioFormat onConfigure(AudioUtil.AudioFormat inputAudioFormat)
            throws AudioUtil.UnhandledFormatException {
        int[] channelMap = pendingChannelMap;
        if (channelMap == null) {
            return AudioUtil.AudioFormat.NOT_SET;
        }
        // Only 16-bit PCM (encoding 2) is supported.
        if (inputAudioFormat.encoding != 2) {
            throw new AudioUtil.UnhandledFormatException(inputAudioFormat);
        }

        // A changed channel count already makes the map active; otherwise any index out of its own
        // place does. Example: stereo with {1, 0} swaps the channels and is active, {0, 1} returns
        // NOT_SET, and {0} gives mono output.
        boolean active = inputAudioFormat.channelCount != channelMap.length;
        for (int i = 0; i < channelMap.length; i++) {
            int channelIndex = channelMap[i];
            if (channelIndex >= inputAudioFormat.channelCount) {
                throw new AudioUtil.UnhandledFormatException(inputAudioFormat);
            }
            active |= (channelIndex != i);
        }
        return active
                ? new AudioUtil.AudioFormat(inputAudioFormat.sampleRate, channelMap.length, 2)
                : AudioUtil.AudioFormat.NOT_SET;
    }

    @Override
    public void onFlush() {
        channelMap = pendingChannelMap;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int[] channelMap = Assertions.checkNotNull(this.channelMap);

        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Example: stereo 16-bit frames take 4 bytes, so 40 input bytes are 10 frames; with the
        // map {0} the output needs 10 * 2 = 20 bytes.
        int frameCount = (limit - position) / inputAudioFormat.bytesPerFrame;
        int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
        ByteBuffer buffer = replaceOutputBuffer(outputSize);

        while (position < limit) {
            for (int channelIndex : channelMap) {
                // Each sample is two bytes, so channel c of the frame that starts at position sits
                // at position + 2 * c. The absolute gets leave the input position untouched until
                // it is moved to limit at the end.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += inputAudioFormat.bytesPerFrame;
        }
        ((Buffer) inputBuffer).position(limit);
        ((Buffer) buffer).flip();
    }

    @Override
    public void onReset() {
        channelMap = null;
        pendingChannelMap = null;
    }

}
