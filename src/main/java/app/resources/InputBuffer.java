package app.resources;

import java.nio.ByteBuffer;

/** A buffer of encoded input for a {@link Decoder}. */
public class InputBuffer extends BufferFlags {
    public ByteBuffer data;
    public long timeUs;

    /** Makes room for {@code length} more bytes after the position, keeping what is written. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            // The first allocation is exactly length bytes, in big-endian order.
            data = ByteBuffer.allocate(length);
            return;
        }
        // For example, position 10 and length 6 need a capacity of 16.
        int required = data.position() + length;
        if (data.capacity() < required) {
            // The copy keeps the byte order, and the new position ends where the old one was.
            ByteBuffer grown = ByteBuffer.allocate(required).order(data.order());
            data.flip();
            grown.put(data);
            data = grown;
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Only position and limit are reset; the buffer and its capacity are kept for reuse.
        if (data != null) data.clear();
    }
}
