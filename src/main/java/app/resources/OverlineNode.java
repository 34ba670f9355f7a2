package app.resources;

import ru.noties.jlatexmath.awt.geom.Rectangle2D;

/** A box under a bar: space of one thickness, the bar, a kern, then the box. */
public class OverlineNode extends Box {
    /**
     * Draws under a bar: space of one thickness, the bar, a kern, then the box.
     */
    public final Box inner;
    public final float kern, thickness;

    public OverlineNode(Box inner, float kern, float thickness) {
        this.inner = inner;
        this.kern = kern;
        this.thickness = thickness;
        width = inner.getWidth();
        // With kern 3 × thickness this is inner height + 5 × thickness.
        height = 2 * thickness + kern + inner.getHeight();
        depth = inner.getDepth();
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
        // The bar's top sits one thickness below the box's top; the inner box keeps its own
        // baseline.
        canvas.fill(new Rectangle2D.Float(x, y - height + thickness, width, thickness));
        inner.draw(canvas, x, y);
    }
}
