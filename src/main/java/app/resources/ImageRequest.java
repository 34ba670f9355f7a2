package app.resources;

import android.net.Uri;

/**
 * An image to load, named by its URI.
 */
public class ImageRequest {
    public final Uri uri;

    public ImageRequest(Uri uri) {
        // The URI is kept as given; null is not rejected here.
        this.uri = uri;
    }
}
