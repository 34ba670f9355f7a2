/*
 * Declares one method that takes a list of camera identifiers and returns a list.
 */
package app.resources;

import java.util.List;

public interface CameraFilter {
    List<CameraIdentifier> filter(List<CameraIdentifier> cameraIdentifiers);
}
