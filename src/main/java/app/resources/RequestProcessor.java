/*
 * Runs queued image captures one at a time on the main thread. submit queues a request and calls
 * processNext. processNext starts a CaptureSession only when none is active, the processor is not
 * paused and the registry's getQueueDepth is non-zero. The registry then builds the requests, and
 * issueRequest sends them to the camera. When a session's close future completes, its listener
 * clears currentSession and calls processNext again. Image closes also re-run processNext, so the
 * queue drains without the caller driving it.
 */
package app.resources;

import androidx.camera.core.ImageProxy;
import androidx.core.util.Pair;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Objects;

public class RequestProcessor implements androidx.camera.core.ForwardingImageProxy.OnImageCloseListener {
    public final CameraControlHost cameraControl;
    public final CaptureProcessor cameraRegistry;
    public final Deque<PendingCapture> pendingRequests = new ArrayDeque();
    public boolean paused = false;
    public CaptureSession currentSession;

    private void dispatchResult(CaptureResult result) {
        this.cameraRegistry.notifyResult(result);
    }


    private void clearCurrentSession() {
        this.currentSession = null;
        processNext();
    }

    @Override
    public void onImageClose(ImageProxy image) {
        // Posted rather than called directly, so processNext runs on the main-thread executor like
        // the other callbacks here.
        CameraXExecutors.mainThreadExecutor().execute(this::processNext);
    }

    public RequestProcessor(CameraControlHost cameraControl, CaptureProcessor registry) {
        ThreadChecker.checkThread();
        this.cameraControl = cameraControl;
        this.cameraRegistry = registry;
        // Registers for image-close callbacks so that freed images can restart processNext.
        registry.setFrameListener(this);
    }


    public void cancelAll() {
        ThreadChecker.checkThread();
        // Every queued request fails with code 3. The active session is aborted but left in
        // currentSession for its close-future listener to clear.
        CaptureException exception = new CaptureException(3, "Camera is closed.", null);
        Iterator<PendingCapture> it = this.pendingRequests.iterator();
        while (it.hasNext()) {
            it.next().fail(exception);
        }
        this.pendingRequests.clear();
        CaptureSession session = this.currentSession;
        if (session != null) {
            session.abort(exception);
        }
    }

    public boolean hasActiveSession() {
        return this.currentSession != null;
    }

    public void processNext() {
        ThreadChecker.checkThread();
        if (hasActiveSession()) {
            return;
        }
        // When this check fails the request stays queued, so a later resume, submit or image close
        // can still start it.
        if (this.paused || this.cameraRegistry.getQueueDepth() == 0) {
            return;
        }
        PendingCapture next = this.pendingRequests.poll();
        if (next == null) {
            return;
        }
        CaptureSession session = new CaptureSession(next);
        // Set before the pipeline is built, so any nested processNext call returns at the
        // active-session check.
        setActiveSession(session);
        Pair<CaptureSink, CaptureResult> result = this.cameraRegistry.createPipelineRequests(next, session);
        final CaptureSink sink = Objects.requireNonNull(result.first);
        final CaptureResult captureResult = Objects.requireNonNull(result.second);
        issueRequest(sink, () -> dispatchResult(captureResult));
    }

    public void submit(PendingCapture request) {
        ThreadChecker.checkThread();
        this.pendingRequests.offer(request);
        processNext();
    }

    public void pause() {
        ThreadChecker.checkThread();
        this.paused = true;
    }

    public void resume() {
        ThreadChecker.checkThread();
        this.paused = false;
        processNext();
    }

    public final void issueRequest(final CaptureSink sink, final Runnable onResult) {
        ThreadChecker.checkThread();
        // Both callback branches decrement once, which pairs with this increment.
        this.cameraControl.incrementPending();
        Futures.addCallback(this.cameraControl.submitRequests(sink.getRequests()), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onResult.run();
                RequestProcessor.this.cameraControl.decrementPending();
            }

            @Override
            public void onFailure(Throwable t) {
                // Other throwables are wrapped with code 2, so the sink always receives a
                // CaptureException.
                if (t instanceof CaptureException) {
                    sink.notifyFailure((CaptureException) t);
                } else {
                    sink.notifyFailure(new CaptureException(2, "Failed to submit capture request", t));
                }
                RequestProcessor.this.cameraControl.decrementPending();
            }
        }, CameraXExecutors.mainThreadExecutor());
    }

    public final void setActiveSession(CaptureSession session) {
        // Throws if a session is already active, which keeps at most one in flight.
        Preconditions.checkState(!hasActiveSession());
        this.currentSession = session;
        session.getCloseFuture().addListener(() -> clearCurrentSession(), CameraXExecutors.mainThreadExecutor());
    }
}
