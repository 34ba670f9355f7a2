package app.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class ShareUtil {

    /** Saves the bitmap to the pictures collection and offers it to the apps that take images. */
    public static void shareImage(Context context, Bitmap bitmap) {
        // The timestamp keeps each shared file name distinct.
        Uri uri = ImageSaver.saveBitmap(bitmap, context, "share_" + System.currentTimeMillis() + ".png", "", 100);
        // A failed save shares nothing and reports nothing.
        if (uri == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Needed when the context is not an activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
