package app.resources;

/** PCM audio format and the error for formats a processor cannot handle. */
public final class AudioUtil {

    /** Encoding 2 is 16-bit PCM; other encodings have no fixed frame size (-1). */
    public static final class AudioFormat {
        /**
         * BaseAudioProcessor compares against this instance by identity, so a new (-1, -1, -1)
         * does not count as NOT_SET.
         */
        public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);

        public final int sampleRate;
        public final int channelCount;
        public final int encoding;
        public final int bytesPerFrame;

        public AudioFormat(int sampleRate, int channelCount, int encoding) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
            // Example: stereo 16-bit gives 2 × 2 = 4 bytes per frame. Mono gives 2.
            this.bytesPerFrame = encoding == 2 ? 2 * channelCount : -1;
        }

        @Override
        public String toString() {
            return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + ']';
        }
    }

    public static final class UnhandledFormatException extends Exception {
        public UnhandledFormatException(AudioFormat inputAudioFormat) {
            // Message example: "Unhandled format: AudioFormat[sampleRate=44100, channelCount=2,
            // encoding=2]".
            super("Unhandled format: " + inputAudioFormat);
        }
    }
}
