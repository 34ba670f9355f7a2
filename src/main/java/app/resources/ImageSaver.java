/*
 * Writes a bitmap into the shared pictures collection through MediaStore. It first inserts a row
 * giving the name, type and folder, then streams the compressed image into the URI the resolver
 * returns for that row.
 */
package app.resources;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {

    /** Saves the bitmap as a PNG to the pictures collection (under subDir); null when that fails. */
    public static Uri saveBitmap(Bitmap bitmap, Context context, String name, String subDir, int quality) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // A subDir of "Chat" gives Pictures/Chat; an empty one leaves the file directly in
        // Pictures.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + (StringUtil.isEmpty(subDir) ? "" : "/" + subDir));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so Android ignores quality for it.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, quality, out) ? uri : null;
        } catch (IOException e) {
            return null;
        }
    }
}
