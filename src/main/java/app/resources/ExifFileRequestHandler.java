/*
 * Serves file-scheme image requests from disk, returning the opened stream together with the
 * image's EXIF orientation.
 */
package app.resources;

import android.media.ExifInterface;
import okio.Okio;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ExifFileRequestHandler extends RequestHandler {
  public ExifFileRequestHandler(Context context) {
    super(context);
  }

  @Override
  public boolean canHandle(ImageRequest image) {
    return "file".equals(image.uri.getScheme());
  }

  @Override
  public LoadResult.Result load(ImageRequest image, int networkPolicy) throws IOException {
    final InputStream is = openFile(image);
    try {
      // The orientation is read by path through a second reader. If that read throws, the stream
      // that is already open is closed before the exception is rethrown.
      return new LoadResult.Result(null, Okio.source(is), ImageLoader.LoadedFrom.DISK, readExifOrientation(image.uri));
    } catch (IOException e) {
      is.close();
      throw e;
    }
  }

  public static int readExifOrientation(Uri uri) throws IOException {
    ExifInterface exifReader = new ExifInterface(uri.getPath());
    // Falls back to ORIENTATION_NORMAL when the tag is missing.
    return exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
  }
}
