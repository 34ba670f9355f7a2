package app.resources;

import java.io.File;

/**
 * Receives a download's start, its finished file, or its failure with the URL.
 */
public interface DownloadCallback {
    void onStart();
    void onSuccess(String url,File file);
    void onFailure(String url,Throwable thr);
}
