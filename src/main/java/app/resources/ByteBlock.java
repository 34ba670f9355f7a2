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

  public ByteBlock(byte[] bytes, int offset) {
    this.bytes = bytes;
    this.offset = offset;
  }
}
