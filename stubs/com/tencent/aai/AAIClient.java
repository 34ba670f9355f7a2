// Stand-in for Tencent Cloud realtime speech recognition's AAIClient (com.tencent.aai:aai).
package com.tencent.aai;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

import app.resources.AsrEncoder;
import app.resources.AudioErrorCode;
import app.resources.AudioException;
import app.resources.AudioFrameListener;
import app.resources.AudioSource;
import app.resources.ClientException;
import app.resources.Credential;
import app.resources.RecognizeListener;
import app.resources.RecognizeParams;
import app.resources.RecognizeRequest;
import app.resources.RecorderListener;
import app.resources.ServiceException;
import app.resources.SliceResult;

/**
 * Reads the request's audio source frame by frame, reports record start/stop and the volume (dB) of each frame,
 * ends on stop or after {@code timeoutMs} of silence (VAD), and delivers as transcript the setting
 * {@code standin.transcript} (the run's input: there is no recognition service here).
 */
public class AAIClient {
    static final int SAMPLE_RATE = 16000, SILENCE_DB = 40;
    private final Context context;
    private volatile boolean running, stopRequested;

    public AAIClient(Context context, int appId, int projectId, String secretId, Credential credential) {
        // The app id, project id, secret id and credential are ignored in this stub, unlike the
        // Tencent Cloud client, which uses them to authenticate with its recognition service.
        this.context = context.getApplicationContext();
    }

    /** Records and recognizes on the calling thread until stopped. */
    public void startAudioRecognize(RecognizeRequest request, RecognizeListener listener, RecorderListener recorderListener, RecognizeParams params) {
        AudioSource source = request.config;
        String voiceId = UUID.randomUUID().toString();
        Frames frames = new Frames(request, listener, recorderListener);
        stopRequested = false;
        try {
            source.start();
        } catch (AudioException e) {
            frames.onError(e);
            return;
        }
        running = true;
        frames.onStart();
        int size = SAMPLE_RATE * params.frameMs / 1000, silentMs = 0, totalMs = 0;
        short[] pcm = new short[size];
        byte[] encoded = new byte[size * 2];
        File file = new File(context.getCacheDir(), "aai_" + voiceId + ".pcm");
        try (OutputStream out = params.saveAudio ? new FileOutputStream(file) : null) {
            int n;
            while (!stopRequested && (n = source.read(pcm, size)) > 0) {
                short[] frame = Arrays.copyOf(pcm, n);
                int db = frames.frame(frame);
                int len = AsrEncoder.getInstance().encode(frame, encoded);
                if (out != null && len > 0) out.write(encoded, 0, len);
                totalMs += n * 1000 / SAMPLE_RATE;
                silentMs = db < SILENCE_DB ? silentMs + n * 1000 / SAMPLE_RATE : 0;
                if (params.needVad && silentMs >= params.timeoutMs) break;
            }
        } catch (IOException e) {
            listener.onFailure(request, null, null, String.valueOf(e));
        } finally {
            source.stop();
            running = false;
            frames.onStop();
        }
        // No audio is sent anywhere, so what is recorded never changes the text. The transcript is
        // the standin.transcript system property, and an empty or unset property ends in a
        // ServiceException failure instead of a result.
        String text = System.getProperty("standin.transcript", "");
        if (text.isEmpty()) {
            listener.onFailure(request, new ServiceException("no speech recognized"), null, null);
            return;
        }
        SliceResult result = new SliceResult(voiceId, text, 0, totalMs);
        listener.onSliceSuccess(request, result, 0);
        listener.onSegmentSuccess(request, result, 0);
        listener.onRecognizeSuccess(request, text);
    }

    /** The recording ends after the current frame. */
    public void stopAudioRecognize() {
        stopRequested = true;
    }

    /** Whether a recognition is running. */
    public boolean taskExist() {
        return running;
    }

    /** The audio source's frames, passed on to the recorder listener. */
    static class Frames implements AudioFrameListener {
        final RecognizeRequest request;
        final RecognizeListener results;
        final RecorderListener listener;

        Frames(RecognizeRequest request, RecognizeListener results, RecorderListener listener) {
            this.request = request;
            this.results = results;
            this.listener = listener;
        }

        int frame(short[] pcm) {
            double sum = 0;
            for (short s : pcm) sum += (double) s * s;
            int db = (int) Math.max(0, 10 * Math.log10(sum / Math.max(1, pcm.length)));
            onAudioData(pcm, pcm.length);
            onVolumeChanged(db);
            return db;
        }

        public void onStart() { listener.onRecordStart(request); }

        public void onStop() {
            listener.onRecordStop(request);
            listener.onRecordEnd();
        }

        public void onError(AudioException error) {
            results.onFailure(request, null, new ClientException(AudioErrorCode.valueOf(error.getMessage())), null);
        }

        public void onAudioData(short[] pcm, int length) { listener.onRecordData(pcm, length); }

        public void onVolumeChanged(int dbLevel) { listener.onVolumeChanged(request, dbLevel); }
    }
}
