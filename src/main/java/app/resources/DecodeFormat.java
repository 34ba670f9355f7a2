package app.resources;

/**
 * The format of the {@link android.graphics.Bitmap} that will be loaded.
 */
public enum DecodeFormat {
    /**
     * Bitmap.Config.ARGB_8888 based format.
     */
    PREFER_ARGB_8888,

    /**
     * Bitmap.Config.RGB_565 based format.
     */
    PREFER_RGB_565;

    /**
     * The default format.
     */
    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
