package app.resources;

/**
 * A buffer of {@link ByteBlock byte blocks}.
 */
@Deprecated
public interface ChunkedBuffer {
  void attach(Cursor cursor);

  ByteBlock read();

  void write(ByteBlock byteBlock);

  void clear();

  int size();

  /**
   * Yields the {@link ByteBlock byte blocks} to be read.
   */
  interface Cursor {
    Cursor next();

    /**
     * Returns an {@link ByteBlock} to be read.
     */
    ByteBlock retrieveInputToken();
  }
}
