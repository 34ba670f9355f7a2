// Stand-in for Microsoft's speech SDK SpeechSynthesizer (com.microsoft.cognitiveservices.speech:client-sdk); no cloud here.
package com.microsoft.cognitiveservices.speech;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Speaks a text as a tone sequence as long as the text (one tone per character, a pause for white space) through
 * AudioTrack, then reports completion; a stop request cancels it. Syntheses run one at a time.
 */
public class SpeechSynthesizer {
    static final int SAMPLE_RATE = 16000, TONE_MS = 80;
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "speech-synthesis");
        t.setDaemon(true);
        return t;
    });
    private final AudioConfig audioConfig;
    private volatile boolean stopped;

    /**
     * speechConfig is ignored, so key, region, language and voice change nothing here, unlike the
     * SDK, which speaks with them.
     */
    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    /** Stops this synthesizer's speech; the future is done once the synthesis before it has ended. */
    public Future<Void> StopSpeakingAsync() {
        stopped = true;
        return worker.submit(() -> null);
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        stopped = false;
        return worker.submit(() -> speak(text));
    }

    private SpeechSynthesisResult speak(String text) {
        byte[] pcm = tones(text);
        int chunk = SAMPLE_RATE * TONE_MS / 1000 * 2;
        AudioTrack track = new AudioTrack(audioConfig.streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(chunk, AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)), AudioTrack.MODE_STREAM);
        try {
            track.play();
            for (int off = 0; off < pcm.length && !stopped; off += chunk) {
                track.write(pcm, off, Math.min(chunk, pcm.length - off));
            }
            track.stop();
        } finally {
            track.release();
        }
        return new SpeechSynthesisResult(stopped ? ResultReason.Canceled : ResultReason.SynthesizingAudioCompleted, pcm);
    }

    static byte[] tones(String text) {
        int n = SAMPLE_RATE * TONE_MS / 1000;
        byte[] pcm = new byte[text.length() * n * 2];
        for (int c = 0; c < text.length(); c++) {
            char ch = text.charAt(c);
            double hz = Character.isWhitespace(ch) ? 0 : 220 + ch % 24 * 20;
            for (int i = 0; i < n; i++) {
                short s = (short) (8000 * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE));
                pcm[2 * (c * n + i)] = (byte) s;
                pcm[2 * (c * n + i) + 1] = (byte) (s >> 8);
            }
        }
        return pcm;
    }
}
