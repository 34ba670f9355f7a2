/*
 * Helpers on 16-byte blocks: padding a short input and doubling a block.
 */
package app.resources;

import java.util.Arrays;

public final class CmacUtil {
  public static byte[] pad(final byte[] input) {
    if (input.length >= 16) {
      throw new IllegalArgumentException("x must be smaller than a block.");
    }
    byte[] padded = Arrays.copyOf(input, 16);
    // Marks the end of the data with 0x80; the zeros from copyOf fill the rest.
    padded[input.length] = (byte) -128;
    return padded;
  }
  public static byte[] doubleBlock(final byte[] value) {
    if (value.length != 16) {
      throw new IllegalArgumentException("value must be a block.");
    }
    final byte[] ans = new byte[16];
    for (int i = 0; i < 16; ++i) {
      ans[i] = (byte) ((value[i] << 1) & 0xfe);
      if (i < 15) {
        ans[i] |= (byte) ((value[i + 1] >> 7) & 0x01);
      }
    }
    // The arithmetic shift yields 0x87 when the dropped top bit was set, else zero.
    ans[15] ^= (byte) ((value[0] >> 7) & 0x87);
    return ans;
  }
}
