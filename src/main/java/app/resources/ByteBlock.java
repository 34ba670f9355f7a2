package app.resources;

/**
 * A portion of a byte array.
 * <p/>
 * The region of interest in the byte array begins at the given offset of the underlying array.
 */
@Deprecated
public final class ByteBlock {
  public final byte[] bytes;
  public final int offset;

  public ByteBlock(byte[] bytes2, int offset2) {
    this.bytes = bytes2;
    this.offset = offset2;
  }
}
