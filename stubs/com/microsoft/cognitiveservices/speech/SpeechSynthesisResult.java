// Stand-in for Microsoft's speech SDK SpeechSynthesisResult (com.microsoft.cognitiveservices.speech:client-sdk).
package com.microsoft.cognitiveservices.speech;

/** How a synthesis ended, and the audio it played (16-bit PCM). */
public class SpeechSynthesisResult {
    private final ResultReason reason;
    byte[] audioData;

    SpeechSynthesisResult(ResultReason reason, byte[] audioData) {
        this.reason = reason;
        this.audioData = audioData;
    }

    public ResultReason getReason() {
        return reason;
    }

    public void close() {
        audioData = null;
    }
}
