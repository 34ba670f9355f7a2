// Stand-in for Tencent Cloud speech recognition's AudioRecognizeConfiguration (com.tencent.aai:aai) under the name the app uses.
package app.resources;

/** How to record: frame length, silence detection (VAD) with its timeout, saving the audio. */
public class RecognizeParams {
    public boolean enableTail, needVad, saveAudio;
    public int timeoutMs = 5000, frameMs = 40;

    public static class Builder {
        private final RecognizeParams params = new RecognizeParams();

        public Builder setEnableTail(boolean enable) { params.enableTail = enable; return this; }
        public Builder setNeedVad(boolean need) { params.needVad = need; return this; }
        public Builder setTimeoutMs(int ms) { params.timeoutMs = ms; return this; }
        public Builder setFrameMs(int ms) { params.frameMs = ms; return this; }
        public Builder setSaveAudio(boolean save) { params.saveAudio = save; return this; }
        public RecognizeParams build() { return params; }
    }
}
