/*
 * Filters a camera list down to the cameras whose lensFacing equals the value given at
 * construction.
 */
package app.resources;

import java.util.ArrayList;
import java.util.List;

/** Keeps the cameras whose lens facing is the required one. */
public class LensFacingCameraFilter implements CameraFilter {
    public final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    @Override
    public List<CameraIdentifier> filter(List<CameraIdentifier> cameraIdentifiers) {
        // Builds a new list in input order and leaves the argument untouched; an empty input or no
        // match gives an empty list.
        List<CameraIdentifier> result = new ArrayList<>();
        for (CameraIdentifier id : cameraIdentifiers) {
            if (id.lensFacing == lensFacing) result.add(id);
        }
        return result;
    }
}
