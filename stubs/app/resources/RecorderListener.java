// Stand-in for Tencent Cloud speech recognition's AudioRecognizeStateListener (com.tencent.aai:aai) under the name the app uses.
package app.resources;

public interface RecorderListener {
    void onRecordStart(RecognizeRequest request);

    void onRecordStop(RecognizeRequest request);

    void onRecordEnd();

    void onRecordData(short[] data, int length);

    void onVolumeChanged(RecognizeRequest request, int volume);
}
