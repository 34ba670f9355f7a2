/*
 * Declares a list of requests to read and a failure callback taking a CaptureException.
 */
package app.resources;

import java.util.List;

public interface CaptureSink {
    List<?> getRequests();

    void notifyFailure(CaptureException e);
}
