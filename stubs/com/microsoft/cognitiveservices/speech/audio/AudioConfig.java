// Stand-in for Microsoft's speech SDK audio.AudioConfig (com.microsoft.cognitiveservices.speech:client-sdk).
package com.microsoft.cognitiveservices.speech.audio;

import android.media.AudioManager;

/** Where synthesized audio plays: the default speaker is the music stream. */
public class AudioConfig {
    public final int streamType;

    private AudioConfig(int streamType) {
        this.streamType = streamType;
    }

    public static AudioConfig fromDefaultSpeakerOutput() {
        return new AudioConfig(AudioManager.STREAM_MUSIC);
    }
}
