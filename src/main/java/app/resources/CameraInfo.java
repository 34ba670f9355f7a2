/*
 * Declares a single method that returns a CameraIdentifier.
 */
package app.resources;

public interface CameraInfo {
    CameraIdentifier getCameraIdentifier();
}
