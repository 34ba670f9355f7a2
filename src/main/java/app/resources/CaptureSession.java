package app.resources;

import com.google.common.util.concurrent.SettableFuture;

/** One running capture; its close future completes when it completes or is aborted. */
public class CaptureSession {
    public final PendingCapture request;
    public final SettableFuture<Void> closeFuture = SettableFuture.create();

    public CaptureSession(PendingCapture request) {
        this.request = request;
    }

    public void abort(CaptureException e) {
        // The request fails only while the session is still open, so aborting a completed session
        // reports no failure.
        if (!closeFuture.isDone()) request.fail(e);
        complete();
    }

    /**
     * Setting an already done future has no effect, so this may be called more than once.
     */
    public void complete() {
        closeFuture.set(null);
    }

    public SettableFuture<Void> getCloseFuture() {
        return closeFuture;
    }
}
