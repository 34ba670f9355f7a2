/*
 * Subclasses decide what they accept in canHandle and implement load. openFile opens the request's
 * uri through the context's ContentResolver and throws FileNotFoundException when it cannot be
 * opened.
 */
package app.resources;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the image of a request it can handle.
 */
public abstract class RequestHandler {
    public final Context context;

    public RequestHandler(Context context) {
        this.context = context;
    }

    public abstract boolean canHandle(ImageRequest request);

    public abstract LoadResult.Result load(ImageRequest request, int networkPolicy) throws IOException;

    public InputStream openFile(ImageRequest request) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(request.uri);
    }
}
