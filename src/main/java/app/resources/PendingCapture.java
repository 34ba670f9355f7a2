/*
 * Declares one method, fail, which takes a CaptureException.
 */
package app.resources;

public interface PendingCapture {
    void fail(CaptureException e);
}
