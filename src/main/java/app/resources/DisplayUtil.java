package app.resources;

/** Display sizes. */
public abstract class DisplayUtil {
    /** Text size, in pixels, against which em units resolve. */
    public static final float DEFAULT_SCALE = 1f;
}
