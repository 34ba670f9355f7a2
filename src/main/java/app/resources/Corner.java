package app.resources;

/** Rendering hint keys. */
public enum Corner {
    BOTTOM_LEFT, TOP_LEFT, TOP_RIGHT
}
