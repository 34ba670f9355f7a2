/*
 * Finds one entry in a big-endian binary header and hands the bytes at that entry to
 * FontMetadata.fromBuffer. readMetadataBox moves a ByteReader forward through three stages. First
 * comes a 12-byte header that holds the table count. Next come 16-byte table records, searched for
 * the BRAND_META tag. Finally the reader jumps to that table, skips 12 bytes, reads an entry count
 * and scans the 12-byte entries that follow. parseHeader runs this over a duplicate of the
 * caller's buffer, so only the duplicate's position moves.
 */
package app.resources;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Locates a metadata entry in a big-endian, table-structured binary header.
 */
public class BoxParser {

    /**
     * Tag that marks the wanted table among the table records; it is compared with the first int
     * of each record.
     */
    private static final int BRAND_META = 1835365473;

    /**
     * Every read moves the position forward. position() must count in the same frame as the
     * offsets stored in the header, because readMetadataBox subtracts it from an absolute table
     * offset.
     */
    public interface ByteReader {
        int readUnsignedShort() throws IOException;
        void skip(int offset) throws IOException;
        int readInt() throws IOException;
        long readUnsignedInt() throws IOException;
        long position();
    }


    /** Presents a {@link ByteBuffer} as a {@link ByteReader}. */
    public static class ByteBufferReader implements ByteReader {

        public final ByteBuffer buffer;

        public ByteBufferReader(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            // Setting the order here makes every getShort and getInt big-endian, and it changes
            // the given buffer itself.
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return unsignedShort(buffer.getShort());
        }

        @Override
        public void skip(int offset) throws IOException {
            ((Buffer) buffer).position(buffer.position() + offset);
        }

        @Override
        public int readInt() throws IOException {
            return buffer.getInt();
        }

        @Override
        public long readUnsignedInt() throws IOException {
            return unsignedInt(buffer.getInt());
        }

        @Override
        public long position() {
            return buffer.position();
        }
    }

    public static BoxLocation readMetadataBox(final ByteReader reader) throws IOException {
        // read 4 bytes and ignore
        reader.skip(4);

        int boxNum = reader.readUnsignedShort();
        // A count above 100 is rejected before any record is read, which bounds the table scan.
        if (boxNum > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // skip the rest of the header
        reader.skip(6);

        long metaOffset = -1L;
        int boxType;
        // Each record is 16 bytes: a tag, 4 skipped bytes, an unsigned offset, then 4 more skipped
        // bytes. Only the first record with a matching tag is used.
        for (int i = 0; i < boxNum; i++) {
            boxType = reader.readInt();

            reader.skip(4);
            long offset = reader.readUnsignedInt();
            reader.skip(4);

            if (BRAND_META == boxType) {
                metaOffset = offset;
                break;
            }
        }

        if (metaOffset != -1) {
            // The table offset is absolute, so the current position is subtracted from it.
            // Example: when the first record matches, the reader sits at 12 + 16 = 28, and an
            // offset of 200 gives a skip of 172.
            reader.skip((int) (metaOffset - reader.position()));

            // skip the 12 bytes before the entry count
            reader.skip(12);

            long itemNum = reader.readUnsignedInt();
            // Entries are 12 bytes each (tag, offset, length), and the first entry carrying either
            // tag wins.
            for (int i = 0; i < itemNum; i++) {
                boxType = reader.readInt();
                long offset = reader.readUnsignedInt();
                long length = reader.readUnsignedInt();

                if (1164798569 == boxType || 1701669481 == boxType) {
                    // Entry offsets are relative to the table start. Example: a metaOffset of 200
                    // and an entry offset of 40 give an absolute offset of 240.
                    return new BoxLocation(offset + metaOffset, length);
                }
            }
        }
        // Reached when no record carries BRAND_META or the table holds no matching entry.
        throw new IOException("Cannot read metadata.");
    }

    public static long unsignedInt(int bytes) {
        // Masking with a long keeps the high bit as magnitude, so an int of -1 becomes 4294967295.
        return bytes & 0xFFFFFFFFL;
    }

    public static int unsignedShort(short bytes) {
        // Same masking for 16 bits: a short of -1 becomes 65535.
        return bytes & 0xFFFF;
    }

    public static class BoxLocation {
        public final long offset;
        public final long length;

        public BoxLocation(long offset, long length) {
            this.offset = offset;
            this.length = length;
        }

        public long getOffset() {
            return offset;
        }

    }

    public static FontMetadata parseHeader(ByteBuffer data) throws IOException {
        final ByteBuffer dataPre = data.duplicate();
        BoxLocation location = readMetadataBox(new ByteBufferReader(dataPre));
        ((Buffer) dataPre).position((int) location.getOffset());
        return FontMetadata.fromBuffer(dataPre);
    }
}
