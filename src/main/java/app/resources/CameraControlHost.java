package app.resources;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** The camera control that still captures are submitted to. */
public interface CameraControlHost {
    void incrementPending();

    void decrementPending();

    /**
     * Takes requests of any type; the future carries no value, only completion or failure.
     */
    ListenableFuture<Void> submitRequests(List<?> requests);
}
