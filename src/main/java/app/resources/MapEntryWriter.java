package app.resources;

import com.google.protobuf.CodedOutputStream;

/** Destination of serialized fields: a protobuf output stream. */
public final class MapEntryWriter {

    /**
     * Callers write to the stream directly; this class never flushes it.
     */
    public final CodedOutputStream output;

    public MapEntryWriter(CodedOutputStream output) {
        this.output = output;
    }
}
