/*
 * FrameInfo that forwards tags, timestamp and metadata to a wrapped CaptureData, while reporting a
 * rotation of 0 and an identity transform. getTransformMatrix builds a new Matrix on every call,
 * so a caller can change the returned matrix without affecting later calls.
 */
package app.resources;

import android.graphics.Matrix;

public final class ForwardingTransform implements FrameInfo {
    public final CaptureData source;

    public ForwardingTransform(CaptureData source) {
        this.source = source;
    }

    public CaptureData getSource() {
        return source;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public FrameTags getTags() {
        return source.getTags();
    }

    @Override
    public Matrix getTransformMatrix() {
        return new Matrix();
    }

    @Override
    public long getTimestamp() {
        return source.getTimestamp();
    }

    @Override
    public void populateMetadata(FrameMetadata.Builder builder) {
        source.populateMetadata(builder);
    }
}
