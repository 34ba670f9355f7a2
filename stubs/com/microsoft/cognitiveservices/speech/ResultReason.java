// Stand-in for Microsoft's speech SDK ResultReason (com.microsoft.cognitiveservices.speech:client-sdk), the values the app reads.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    /**
     * Only two of the speech SDK's many reasons.
     */
    SynthesizingAudioCompleted, Canceled
}
