// Stand-in for Microsoft's speech SDK SpeechSynthesisCancellationDetails (com.microsoft.cognitiveservices.speech:client-sdk).
package com.microsoft.cognitiveservices.speech;

/** Why a synthesis was canceled: here only a stop request cancels one. */
public class SpeechSynthesisCancellationDetails {
    private final ResultReason reason;

    private SpeechSynthesisCancellationDetails(ResultReason reason) {
        this.reason = reason;
    }

    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        return new SpeechSynthesisCancellationDetails(result.getReason());
    }

    @Override
    public String toString() {
        // The SDK's details give a CancellationReason, error code and error text instead.
        return "Reason: " + reason + (reason == ResultReason.Canceled ? ", stopped by StopSpeakingAsync" : "");
    }
}
