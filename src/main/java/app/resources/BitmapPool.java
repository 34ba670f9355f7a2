/*
 * Declares the contract for a pooled bitmap, exposing its size, capacity, dimensions, config and
 * backing buffer, plus a nested ArrayPool for taking and returning byte arrays, int arrays and
 * bitmaps.
 */
package app.resources;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface BitmapPool {

  int getCapacity();

  Bitmap getBitmap();

  int getWidth();

  int getHeight();

  void clear();

  void setConfig(Bitmap.Config config);

  ByteBuffer getBuffer();

  void release();

  void flush();

  int getSize();

  interface ArrayPool {
    byte[] getByteArray(int size);

    int[] getIntArray(int size);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void putByteArray(byte[] array);

    void putIntArray(int[] array);

    void putBitmap(Bitmap bitmap);
  }
}
