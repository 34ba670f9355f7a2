// Stand-in for Tencent Cloud speech recognition's AudioRecognizeResultListener (com.tencent.aai:aai) under the name the app uses.
package app.resources;

public interface RecognizeListener {
    void onSliceSuccess(RecognizeRequest request, SliceResult result, int seq);

    void onSegmentSuccess(RecognizeRequest request, SliceResult result, int seq);

    void onRecognizeSuccess(RecognizeRequest request, String result);

    void onFailure(RecognizeRequest request, ServiceException serviceException, ClientException clientException, String response);
}
