package app.resources;

/** Told FileDownloader's progress (bytes), its failure, and the downloaded file's path. */
public interface DownloadListener {

    /**
     * total is -1 when the server sends no content length.
     */
    void onProgress(int current, int total);

    void onError(Exception e);

    void onDownloaded(String path);
}
