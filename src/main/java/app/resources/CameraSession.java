package app.resources;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Controls the surface, resolution and configuration of a camera session.
 */
public interface CameraSession {

    /** Closes the camera session. Does nothing by default. */
    default void close() {
    }

    /** Returns a release future that is already completed by default. */
    default ListenableFuture<Void> getReleaseFuture() {
        // Callers can wait on this uniformly, even for sessions that have nothing to release.
        return Futures.immediateFuture(null);
    }

    void setConfig(CameraConfig cameraConfig) ;
    void setSurface(Surface surface, int format);
    void setResolution(Size resolution);
}
