package app.resources;

public final class ImageLoader {
    /** Where a loaded image came from. */
    public enum LoadedFrom {
        MEMORY,
        DISK,
        NETWORK
    }
}
