package app.resources;

/** TeX units (0 em, 1 ex, 2 px, 3 bp, 4 pica, 5 mu, 6 cm, 7 mm, 8 in) in box units of an environment. */
public abstract class Units {
    /** Points per unit for the absolute units 2 to 8; a box unit is one point at the engine's size. */
    public static final float[] POINTS = {0, 0, 1, 1, 12, 0, 28.346456693f, 2.8346456693f, 72.27f};

    public static float resolve(int unit, FlexItemStyle env) {
        TextLayoutEngine engine = env.getLayoutSpec();
        switch (unit) {
            case 0: // the quad of the current font
                return engine.getQuad(env.getStyle(), env.getLastFontId());
            case 1: // the x-height of the current font
                return engine.getXHeight(env.getStyle(), env.getLastFontId());
            case 5: // an 18th of the quad of the mu font
                // A quad of the mu font holds 18 mu, so a quad of 9 gives 0.5.
                return engine.getQuad(env.getStyle(), engine.getMuFontId()) / 18;
            default:
                // Units 0, 1 and 5 never reach the table, so their zero entries are not read.
                // Units outside 0 to 8 throw.
                if (unit < 0 || unit >= POINTS.length) throw new IllegalArgumentException("unknown unit " + unit);
                // For example, unit 8 with a default size of 10 gives 72.27 / 10 = 7.227 box
                // units.
                return POINTS[unit] / engine.getDefaultSize();
        }
    }
}
