package app.resources;

import com.google.protobuf.MessageLiteOrBuilder;

/** What KeyFormat and its builder share. */
public interface KeyFormatOrBuilder extends MessageLiteOrBuilder {
}
