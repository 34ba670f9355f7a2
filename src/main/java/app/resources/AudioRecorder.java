/*
 * Captures mono 16-bit PCM from the microphone at 16 kHz through AudioRecord. The constructor only
 * computes the buffer size. start() creates and starts a recorder, read() copies samples into the
 * caller's array, and stop() releases the recorder so start() can run again. The recording flag is
 * static, so a second start() on any instance before stop() throws.
 */
package app.resources;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

public class AudioRecorder implements AudioSource {
    public String tag = AudioRecorder.class.getName();

    public int audioSource;
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSize;

    /**
     * Static, so each constructor call sets the value that isEnabled() returns for every instance.
     */
    public static boolean enabled;

    public AudioRecord recorder;
    public static boolean isRecording = false;

    public AudioRecorder(boolean enabled) {
        this.enabled = enabled;
        this.audioSource = MediaRecorder.AudioSource.MIC;
        this.sampleRate = 16 * 1000;
        this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBuffSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // Doubles the platform minimum; a minimum of 1280 bytes gives 2560.
        bufferSize = minBuffSize * 2;  //两倍系统支持的最小值
        // getMinBufferSize reports failure with a negative code; the size is then set to 0 and
        // only a warning is logged.
        if (minBuffSize < 0) {
            bufferSize = 0;
            AudioLog.warn(tag, "AudioRecord.getMinBufferSize error");
        }
    }

    @Override
    public void start() throws AudioException {
        if (isRecording) {
            throw new AudioException(AudioErrorCode.AUDIO_RECORD_MULTIPLE_START);
        }
        // On Android 10 (API 29) only, the voice communication source replaces the configured
        // audioSource.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            this.recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig, audioFormat, bufferSize);
        } else {
            this.recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        }
        // A recorder that failed to initialize is released and cleared before throwing, leaving
        // isRecording false.
        if (this.recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            this.recorder.release();
            this.recorder = null;
            throw new AudioException(AudioErrorCode.AUDIO_RECORD_INIT_FAILED);
        }

        if (isRecording || recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new AudioException(AudioErrorCode.AUDIO_RECORD_START_FAILED);
        }
        // Set before startRecording, so if that call throws, the flag stays true until stop()
        // runs.
        isRecording = true;
        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            throw new AudioException(AudioErrorCode.AUDIO_RECORD_START_FAILED);
        }
    }

    @Override
    public void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        // Clearing both fields lets start() run again, and a repeated stop() has nothing left to
        // release.
        recorder = null;
        isRecording = false;
    }

    @Override
    public int read(short[] data, int len) {
        if (recorder == null) {
            // -1 means no recorder exists, because start() was not called or stop() already ran;
            // otherwise the result is AudioRecord's count of shorts read or its negative error
            // code.
            return -1;
        }
        return recorder.read(data, 0, len);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
