// Stand-in for Tencent Cloud speech recognition's AudioRecognizeRequest (com.tencent.aai:aai) under the name the app uses.
package app.resources;

/** What to recognize: the audio source and the service's text options. */
public class RecognizeRequest {
    public AudioSource config;
    public String engineModelType;
    public int channel, resTextFormat, sourceType, filterDirty, filterModal, filterPunc;

    public static class Builder {
        private final RecognizeRequest request = new RecognizeRequest();

        public Builder setConfig(AudioSource config) { request.config = config; return this; }
        public Builder setEngineModelType(String type) { request.engineModelType = type; return this; }
        public Builder setChannel(int channel) { request.channel = channel; return this; }
        public Builder setResTextFormat(int format) { request.resTextFormat = format; return this; }
        public Builder setSourceType(int type) { request.sourceType = type; return this; }
        public Builder setFilterDirty(int filter) { request.filterDirty = filter; return this; }
        public Builder setFilterModal(int filter) { request.filterModal = filter; return this; }
        public Builder setFilterPunc(int filter) { request.filterPunc = filter; return this; }
        public RecognizeRequest build() { return request; }
    }
}
