package app.resources;

public class Glue {

    /**
     * Filled once in the static block; the values in table index into this array.
     */
    public static Glue[] types;
    public static final int[][][] table;
    static {
        // GlueSettings needs JLatexMathAndroid.init to have run before this class is first used.
        GlueSettings settings = new GlueSettings();
        types = settings.getGlueTypes();
        table = settings.createGlueTable();
    }

    public final float space;
    public final float stretch;
    public final float shrink;
    public final String name;

    public Glue(float space, float stretch, float shrink, String name) {
        this.space = space;
        this.stretch = stretch;
        this.shrink = shrink;
        this.name = name;
    }

    /**
     * Picks the glue between two atom types for the current style, scaled to that style.
     */
    public static Box lookup(int leftType, int rightType, FlexItemStyle env) {
        // Indices above 7 fall back to 0
        int left = leftType > 7 ? 0 : leftType;
        // Negative indices are not caught and fail on the array access.
        int right = rightType > 7 ? 0 : rightType;

        // The third index is the style halved with integer division, e.g. style 5 gives 2.
        int type = table[left][right][env.getStyle() / 2];
        // The table entry picks the glue kind, e.g. entry 3 is thick.
        return types[type].createNode(env);
    }

    public final Box createNode(FlexItemStyle env) {
        TextLayoutEngine engine = env.getLayoutSpec();
        // The quad of the current style in the mu font sets the scale.
        float quad = engine.getQuad(env.getStyle(), engine.getMuFontId());

        // Each length is divided by 18 and scaled by the quad, e.g. space 9 at a quad of 0.5 gives
        // 0.25.
        float scaledSpace = space / 18.0f * quad;
        float scaledStretch = stretch / 18.0f * quad;
        float scaledShrink = shrink / 18.0f * quad;

        return new GlueNode(scaledSpace, scaledStretch, scaledShrink);
    }

    public String getName() {
        return name;
    }
}
