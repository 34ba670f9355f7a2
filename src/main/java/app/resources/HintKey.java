package app.resources;

/** Rendering hint keys. */
public enum HintKey {
    /**
     * Ordinals follow declaration order, so reordering changes them.
     */
    BOTTOM_LEFT, TOP_LEFT, TOP_RIGHT
}
