package app.resources;

import android.graphics.Matrix;

/** What is known about one image frame. */
public interface FrameInfo {
    FrameTags getTags();

    long getTimestamp();

    int getRotation();

    Matrix getTransformMatrix();

    /**
     * Adds this frame's attributes to the builder the caller passes in.
     */
    void populateMetadata(FrameMetadata.Builder builder);
}
