/*
 * Abstract contract for sizing, parsing and serializing the extension fields of extendable
 * protobuf messages, kept apart from the message classes. Subclasses supply these pieces: lookup
 * of an extension by field number in a registry, read-only or mutable access to a message's
 * ExtensionSet, and clearing. Parsing returns the UB unknown-field container, so fields that match
 * no extension can be carried through.
 */
package app.resources;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends ExtensionSet.ExtendableMessage<T>> {
    public abstract int extensionSerializedSize(Map.Entry<?, ?> entry);

    public abstract Object findExtensionByNumber(ExtensionRegistry extensionRegistry, MessageLite extensionDescriptor, int number);

    public abstract ExtensionSet<T> getExtensionSet(Object message);

    public abstract ExtensionSet<T> getMutableExtensions(Object message);

    public abstract boolean hasExtensions(MessageLite extensionDescriptor);

    public abstract void clearExtensions(Object outer);

    public abstract <UT, UB> UB parseExtension(Object containerMessage, ExtensionReader reader, Object extensionContainer, ExtensionRegistry extensionRegistry, ExtensionSet<T> extensions, UB unknownFields, UnknownFieldHandler<UT, UB> unknownFieldSchema) throws IOException;

    public abstract void parseExtensionItem(ExtensionReader reader, Object extensionContainer, ExtensionRegistry extensionRegistry, ExtensionSet<T> extensions) throws IOException;

    public abstract void serializeExtension(ByteString writer, Object extensionContainer, ExtensionRegistry extensionRegistry, ExtensionSet<T> extensions) throws IOException;

    public abstract void serializeExtensionFieldMap(MapEntryWriter writer, Map.Entry<?, ?> extension) throws IOException;
}
