package app.resources;

/** Identifies a camera by its id; equal identifiers have the same id. */
public final class CameraIdentifier {
    public final String cameraId;
    public final int lensFacing;

    public CameraIdentifier(String cameraId, int lensFacing) {
        this.cameraId = cameraId;
        this.lensFacing = lensFacing;
    }

    @Override
    public boolean equals(Object o) {
        // lensFacing is left out of equals and hashCode, so one id with two facings gives equal
        // identifiers.
        return o instanceof CameraIdentifier && cameraId.equals(((CameraIdentifier) o).cameraId);
    }

    @Override
    public int hashCode() {
        return cameraId.hashCode();
    }
}
