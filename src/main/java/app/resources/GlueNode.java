package app.resources;

/** Glue between atoms: as wide as its space, with stretch and shrink; draws nothing. */
public class GlueNode extends Box {
    public final float stretch, shrink;

    public GlueNode(float space, float stretch, float shrink) {
        // Only width is set; height and depth keep Box's values.
        width = space;
        this.stretch = stretch;
        this.shrink = shrink;
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
    }
}
