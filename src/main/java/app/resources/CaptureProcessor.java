package app.resources;

import androidx.camera.core.ForwardingImageProxy;
import androidx.core.util.Pair;

/** The pipeline that turns a pending capture into camera requests and processes the result. */
public interface CaptureProcessor {
    int getQueueDepth();

    void setFrameListener(ForwardingImageProxy.OnImageCloseListener listener);

    /**
     * Pairs the sink whose requests go to the camera with the result belonging to the same
     * capture.
     */
    Pair<CaptureSink, CaptureResult> createPipelineRequests(PendingCapture capture, CaptureSession session);

    void notifyResult(CaptureResult result);
}
