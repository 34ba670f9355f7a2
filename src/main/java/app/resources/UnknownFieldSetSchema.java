/*
 * Adapts UnknownFields sets to the UnknownFieldHandler operations, reading and writing them on the
 * unknownFields field of GeneratedMessage objects. Messages passed as Object must be
 * GeneratedMessage instances or the cast fails. Callers that add fields should first go through
 * getMutableUnknownFields, which swaps the shared default instance for a fresh set on the message
 * before any add call can reach it.
 */
package app.resources;

import com.google.protobuf.ByteString;

import java.io.IOException;

public class UnknownFieldSetSchema extends UnknownFieldHandler<UnknownFields, UnknownFields> {

    @Override
    public int getSerializedSize(UnknownFields unknownFields) {
        return unknownFields.getSerializedSize();
    }

    @Override
    public UnknownFields empty() {
        return UnknownFields.newInstance();
    }

    @Override
    public UnknownFields merge(UnknownFields dest, UnknownFields src) {
        // Efficient handling of a couple of special cases:
        // Case 1:  Empty field sets are not modified.
        if (UnknownFields.getDefaultInstance().equals(src)) {
            return dest;
        }
        // Case 2:  Field set that started empty is combined with 'src'
        // into a new set instead of being merged.
        if (UnknownFields.getDefaultInstance().equals(dest)) {
            // Builds the result with concat, so merge is never called on a dest that equals the
            // shared default instance.
            return UnknownFields.concat(dest, src);
        }

        // Normal case.
        return dest.merge(src);
    }

    @Override
    public void setUnknownFields(Object message, UnknownFields unknownFields) {
        ((GeneratedMessage) message).unknownFields = unknownFields;
    }

    @Override
    public void assignUnknownFields(Object message, UnknownFields unknownFields) {
        // Assigning and setting do the same thing here: the given set replaces the message's field
        // without being combined with the old one.
        setUnknownFields(message, unknownFields);
    }

    @Override
    public void writeTo(UnknownFields unknownFields, MapEntryWriter writer)
            throws IOException {
        unknownFields.writeTo(writer);
    }

    @Override
    public void writeAsMessageSet(UnknownFields unknownFields, MapEntryWriter writer)
            throws IOException {
        unknownFields.writeAsMessageSet(writer);
    }

    @Override
    public void makeImmutable(Object message) {
        // Freezes the set stored on the message in place; for a message still holding the default
        // instance, that shared object is the one made immutable.
        getUnknownFields(message).makeImmutable();
    }

    @Override
    public UnknownFields freeze(UnknownFields unknownFields) {
        unknownFields.makeImmutable();
        return unknownFields;
    }

    @Override
    public boolean shouldDiscardUnknownFields(ExtensionReader reader) {
        // Do not discard unknown fields.
        return false;
    }

    @Override
    public UnknownFields getUnknownFields(Object message) {
        return ((GeneratedMessage) message).unknownFields;
    }

    @Override
    public int getSerializedSizeAsMessageSet(UnknownFields unknownFields) {
        return unknownFields.getSerializedSizeAsMessageSet();
    }

    // Wire type 5: fixed32
    @Override
    public void addFixed32(UnknownFields unknownFields, int number, int value) {
        // Each add method tags the value with the field number and the wire type named in the
        // comment above it, then appends it to the given set.
        unknownFields.addField(
                WireFormat.makeTag(number, 5),
                value);
    }

    // Wire type 1: fixed64
    @Override
    public void addFixed64(UnknownFields unknownFields, int number, long value) {
        unknownFields.addField(
                WireFormat.makeTag(number, 1),
                value);
    }

    // Wire type 3: start group
    @Override
    public void addGroup(UnknownFields unknownFields, int number, UnknownFields value) {
        unknownFields.addField(WireFormat.makeTag(number, 3), value);
    }

    // Wire type 2: length delimited
    @Override
    public void addLengthDelimited(UnknownFields unknownFields, int number, ByteString value) {
        unknownFields.addField(
                WireFormat.makeTag(number, 2), value);
    }

    // Wire type 0: varint
    @Override
    public void addVarint(UnknownFields unknownFields, int number, long value) {
        unknownFields.addField(WireFormat.makeTag(number, 0), value);
    }

    @Override
    public UnknownFields getMutableUnknownFields(Object message) {
        UnknownFields unknown = getUnknownFields(message);
        // Compares by identity, so only the shared default object is replaced; an empty set the
        // message already owns is returned as is.
        if (unknown == UnknownFields.getDefaultInstance()) {
            unknown = UnknownFields.newInstance();
            setUnknownFields(message, unknown);
        }
        return unknown;
    }
}
