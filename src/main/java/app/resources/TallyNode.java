/*
 * Box of count vertical strokes, each thickness wide and height tall, spaced apart by space and
 * optionally crossed by a horizontal bar.
 */
package app.resources;

import ru.noties.jlatexmath.awt.geom.Rectangle2D;

/** A tally: n upright strokes, struck through when {@code strike}. */
public class TallyNode extends Box {
    public final int count;
    public final float thickness, space;
    public final boolean strike;

    public TallyNode(int count, float height, float thickness, float space, boolean strike) {
        this.count = count;
        this.thickness = thickness;
        this.space = space;
        this.strike = strike;
        this.height = height;
        // With count 4, thickness 1 and space 2 the width is 16; the strokes start at 0, 3, 6 and
        // 9, and the bar spans 2 to 12, centred at half the height.
        width = count * (thickness + space) + 2 * space;
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
        for (int i = 0; i < count; i++) {
            canvas.fill(new Rectangle2D.Float(x + i * (thickness + space), y - height, thickness, height));
        }
        if (strike) {
            canvas.fill(new Rectangle2D.Float(x + space, y - (height + thickness) / 2, count * (thickness + space) - space, thickness));
        }
    }
}
