// Stand-in for Microsoft's speech SDK SpeechConfig (com.microsoft.cognitiveservices.speech:client-sdk); no cloud here.
package com.microsoft.cognitiveservices.speech;

/** Subscription, language and voice of the synthesis. */
public class SpeechConfig {
    public final String key, region;
    public String language, voiceName;

    private SpeechConfig(String key, String region) {
        this.key = key;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String key, String region) {
        return new SpeechConfig(key, region);
    }

    public void setSpeechSynthesisLanguage(String language) {
        this.language = language;
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
