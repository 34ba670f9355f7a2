package app.resources;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The root table of a font's little-endian flatbuffer metadata. */
public final class FontMetadata {
    public final ByteBuffer buffer;
    /** Absolute position of the root table in {@link #buffer}. */
    public final int rootPosition;

    private FontMetadata(ByteBuffer buffer, int rootPosition) {
        this.buffer = buffer;
        this.rootPosition = rootPosition;
    }

    /** Reads the root offset at the buffer's position; the offset counts from that position. */
    public static FontMetadata fromBuffer(ByteBuffer buffer) {
        // This sets the order on the caller's own buffer, so it reads little-endian from then on.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The offset counts from the position, e.g. offset 12 stored at position 8 puts the root
        // table at 20.
        return new FontMetadata(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }
}
