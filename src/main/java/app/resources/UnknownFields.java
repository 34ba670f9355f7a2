/*
 * Keeps unknown protobuf fields as two parallel arrays of tags and values, with a count of the
 * slots in use, and grows both arrays on demand. Each tag packs a field number with a wire type,
 * and the wire type decides how the value is cast when the set is sized or written through
 * CodedOutputStream. concat builds a new set while merge appends into an existing one; both keep
 * the fields in the order they were added. addField needs the mutable flag, so every add has to
 * happen before makeImmutable.
 */
package app.resources;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;

/**
 * Fields that a parser did not know, kept as (tag, value) pairs in the order added: Long for varint and fixed64,
 * Integer for fixed32, ByteString for length-delimited and UnknownFields for a group. Sets are mutable until
 * makeImmutable; the shared default instance is empty and immutable.
 */
public final class UnknownFields {

    /**
     * Zero-length arrays and mutable set to false: any addField on this shared instance throws
     * rather than changing it.
     */
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    private UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields newInstance() {
        // Starts with room for eight fields; addField doubles the capacity once it is full.
        return new UnknownFields(0, new int[8], new Object[8], true);
    }

    /** A new mutable set with the fields of first, then those of second. */
    public static UnknownFields concat(UnknownFields first, UnknownFields second) {
        // Example: if first holds 2 fields and second holds 3, both arrays are copied to length 5,
        // first's slots 0–1 are kept and second's go into slots 2–4. The values are copied by
        // reference, so a nested group set is shared between the old and the new set.
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        return new UnknownFields(count, tags, values, true);
    }

    /** Appends the fields of other to this set and returns it. */
    public UnknownFields merge(UnknownFields other) {
        // The loop runs to other.count and never to the array length, so spare slots are skipped.
        // An empty other leaves this set untouched, even when it is immutable, because addField is
        // never called.
        for (int i = 0; i < other.count; i++) {
            addField(other.tags[i], other.values[i]);
        }
        return this;
    }

    /**
     * The change is one-way: nothing in this class sets mutable back to true.
     */
    public void makeImmutable() {
        mutable = false;
    }

    public void addField(int tag, Object value) {
        if (!mutable) {
            throw new UnsupportedOperationException("Unknown fields are immutable.");
        }
        // Growth runs from 8 to 16 to 32 as the set fills. The max with 8 covers zero-length
        // arrays, such as those concat builds from two empty sets, which grow straight to 8.
        if (count == tags.length) {
            int size = Math.max(8, count * 2);
            tags = Arrays.copyOf(tags, size);
            values = Arrays.copyOf(values, size);
        }
        tags[count] = tag;
        values[count++] = value;
    }

    public int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < count; i++) {
            // The low three bits hold the wire type and the rest hold the field number; for
            // example, tag 26 is field 3 with wire type 2.
            int number = tags[i] >>> 3;
            size += CodedOutputStream.computeTagSize(number);
            // Sizes by wire type: 0 is a varint sized from its value, 1 is a fixed 8 bytes, 2 is a
            // length prefix plus the bytes, 3 is a group, and 5 is a fixed 4 bytes. Any other type
            // throws.
            switch (tags[i] & 7) {
                case 0: size += CodedOutputStream.computeUInt64SizeNoTag((Long) values[i]); break;
                case 1: size += 8; break;
                case 2: size += CodedOutputStream.computeBytesSizeNoTag((ByteString) values[i]); break;
                // A group counts its start tag (added above the switch), its nested fields, and an
                // end-group tag of the same size as the start tag.
                case 3: size += ((UnknownFields) values[i]).getSerializedSize() + CodedOutputStream.computeTagSize(number); break;
                case 5: size += 4; break;
                default: throw new IllegalStateException("Invalid wire type " + (tags[i] & 7));
            }
        }
        return size;
    }

    /** The size when every field is written as a message-set item. */
    public int getSerializedSizeAsMessageSet() {
        int size = 0;
        for (int i = 0; i < count; i++) {
            // The cast needs every stored value to be a ByteString; a Long, Integer or group value
            // throws ClassCastException here.
            size += CodedOutputStream.computeRawMessageSetExtensionSize(tags[i] >>> 3, (ByteString) values[i]);
        }
        return size;
    }

    public void writeTo(MapEntryWriter writer) throws IOException {
        // Writes go straight to the writer's stream, and a nested group recurses with the same
        // writer so that its fields land between the group's start tag and end tag.
        CodedOutputStream out = writer.output;
        for (int i = 0; i < count; i++) {
            int number = tags[i] >>> 3;
            switch (tags[i] & 7) {
                case 0: out.writeUInt64(number, (Long) values[i]); break;
                case 1: out.writeFixed64(number, (Long) values[i]); break;
                case 2: out.writeBytes(number, (ByteString) values[i]); break;
                case 3:
                    // Wire type 3 opens a group and type 4 closes it, both under the same field
                    // number.
                    out.writeTag(number, 3);
                    ((UnknownFields) values[i]).writeTo(writer);
                    out.writeTag(number, 4);
                    break;
                case 5: out.writeFixed32(number, (Integer) values[i]); break;
                // Unlike getSerializedSize, which throws IllegalStateException, an unknown wire
                // type surfaces here as an IOException.
                default: throw new IOException("Invalid wire type " + (tags[i] & 7));
            }
        }
    }

    public void writeAsMessageSet(MapEntryWriter writer) throws IOException {
        for (int i = 0; i < count; i++) {
            writer.output.writeRawMessageSetExtension(tags[i] >>> 3, (ByteString) values[i]);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnknownFields)) {
            return false;
        }
        UnknownFields other = (UnknownFields) o;
        // Only the slots in use are compared, so sets with the same fields but different spare
        // capacity, or different mutability, are equal. Field order counts, and values are
        // compared with equals.
        return Arrays.equals(tags, 0, count, other.tags, 0, other.count)
                && Arrays.equals(values, 0, count, other.values, 0, other.count);
    }

    @Override
    public int hashCode() {
        // Both arrays are trimmed to count before hashing, which keeps the hash consistent with
        // equals, since equals also ignores spare slots.
        return 31 * Arrays.hashCode(Arrays.copyOf(tags, count)) + Arrays.hashCode(Arrays.copyOf(values, count));
    }
}
