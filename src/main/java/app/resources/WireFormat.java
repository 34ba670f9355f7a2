package app.resources;

/** Protobuf wire-format tags. */
public final class WireFormat {

    /** A tag is the field number shifted left by three, with the wire type in the low three bits. */
    public static int makeTag(int number, int wireType) {
        // Shift binds tighter than or. Example: field 1 with wire type 2 gives 8 | 2 = 10.
        return number << 3 | wireType;
    }
}
