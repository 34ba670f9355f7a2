package app.resources;

/**
 * The types of gradient that can be drawn.
 */
public enum GradientType {
    /**
     * A linear gradient goes in a specific direction.
     */
    LINEAR,

    /**
     * A radial gradient goes from a center point outwards.
     */
    RADIAL,

}
