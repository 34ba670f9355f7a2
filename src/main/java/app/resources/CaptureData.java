package app.resources;

/** What the camera reports for one capture. */
public interface CaptureData {
    FrameTags getTags();

    long getTimestamp();

    /**
     * Writes this capture's values into the given builder instead of returning new metadata.
     */
    void populateMetadata(FrameMetadata.Builder builder);
}
