/*
 * Abstracts how the unknown fields of a message are kept, so that parsing and writing code can
 * work with any representation. The add methods fill a builder of type B, and freeze turns a B
 * into a finished T. merge, the two size methods and the two write methods take T, and
 * setUnknownFields and getUnknownFields move a T on and off a message. The message-set variants of
 * sizing and writing sit beside the plain ones, so a caller picks the pair that matches the format
 * it is writing.
 */
package app.resources;

import com.google.protobuf.ByteString;

import java.io.IOException;

/**
 * Reads, builds and writes the unknown fields of messages: T is the stored set, B the set being built.
 */
public abstract class UnknownFieldHandler<T, B> {

    public abstract int getSerializedSize(T unknownFields);

    public abstract int getSerializedSizeAsMessageSet(T unknownFields);

    public abstract B empty();

    public abstract T merge(T dest, T src);

    public abstract void setUnknownFields(Object message, T unknownFields);

    public abstract void assignUnknownFields(Object message, B unknownFields);

    public abstract T getUnknownFields(Object message);

    public abstract B getMutableUnknownFields(Object message);

    public abstract void writeTo(T unknownFields, MapEntryWriter writer) throws IOException;

    public abstract void writeAsMessageSet(T unknownFields, MapEntryWriter writer) throws IOException;

    public abstract void makeImmutable(Object message);

    public abstract T freeze(B unknownFields);

    public abstract boolean shouldDiscardUnknownFields(ExtensionReader reader);

    public abstract void addFixed32(B unknownFields, int number, int value);

    public abstract void addFixed64(B unknownFields, int number, long value);

    /**
     * A group's value is itself a finished set of type T, so groups can nest to any depth.
     */
    public abstract void addGroup(B unknownFields, int number, T value);

    public abstract void addLengthDelimited(B unknownFields, int number, ByteString value);

    public abstract void addVarint(B unknownFields, int number, long value);
}
