/*
 * Starts a new thread on each call, which streams the response into the file in 8 KB chunks. After
 * each chunk it posts progress, and at the end it posts either the path or the exception. All
 * posts go through a main-looper Handler, so listener methods run on the UI thread in the order
 * they were posted.
 */
package app.resources;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL into dir/name on a background thread; the listener hears of it on the main thread. */
public class FileDownloader {

    public static void download(String url, String dir, String name, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(dir, name);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtil.redirect(url)).openConnection();
                // getContentLength gives -1 when the server sends no length, and that value is
                // passed through to onProgress as is.
                int total = connection.getContentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int current = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // The lambda needs a final copy, so each posted update carries the byte
                        // count at that chunk.
                        int done = current;
                        main.post(() -> listener.onProgress(done, total));
                    }
                } finally {
                    // Runs after try-with-resources has closed both streams, whether the copy
                    // succeeded or failed.
                    connection.disconnect();
                }
                main.post(() -> listener.onDownloaded(file.getPath()));
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O error, reaches onError instead
                // of onDownloaded.
                main.post(() -> listener.onError(e));
            }
        }, "file-download").start();
    }
}
