/*
 * Holds three drawable resource id constants for lookup by name.
 */
package app.resources;

public final class DrawableIds3 {
    public static final int DRAWABLE_FIRST = 2131230975;
    public static final int DRAWABLE_SECOND = 2131230977;
    public static final int DRAWABLE_THIRD = 2131230979;
}
