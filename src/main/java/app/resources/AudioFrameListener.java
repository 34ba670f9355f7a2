/*
 * Callbacks for a recording session: start, stop, errors, each block of PCM samples with its valid
 * length, and volume.
 */
package app.resources;

/**
 * 录音过程的回调
 */
public interface AudioFrameListener {
    void onStart();                           // 录音开始
    void onStop();                            // 录音停止
    void onError(AudioException error);       // 录音错误
    void onAudioData(short[] pcm, int length);        // 收到音频数据
    void onVolumeChanged(int dbLevel);       // 音量变化
}
