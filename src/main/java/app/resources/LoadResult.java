package app.resources;

import android.graphics.Bitmap;

import okio.Source;

public final class LoadResult {
    /**
     * A loaded image: a decoded bitmap or the source to decode, where it came from, and its Exif
     * orientation.
     */
    public static final class Result {
        public final Bitmap bitmap;
        public final Source source;
        public final ImageLoader.LoadedFrom loadedFrom;
        public final int exifOrientation;

        /**
         * Stores the four values as given; nothing here requires bitmap or source to be set.
         */
        public Result(Bitmap bitmap, Source source, ImageLoader.LoadedFrom loadedFrom, int exifOrientation) {
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = loadedFrom;
            this.exifOrientation = exifOrientation;
        }
    }
}
