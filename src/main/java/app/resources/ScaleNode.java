package app.resources;

/** A box scaled by (scaleX, scaleY). */
public class ScaleNode extends Box {
    public final Box inner;
    public final double scaleX, scaleY;

    public ScaleNode(Box inner, double scaleX, double scaleY) {
        this.inner = inner;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        width = (float) (inner.getWidth() * Math.abs(scaleX));
        // A negative scaleY flips the box, so depth becomes height: height 10, depth 2, scaleY -1
        // gives height 2, depth 10.
        height = (float) (scaleY > 0 ? inner.getHeight() * scaleY : -inner.getDepth() * scaleY);
        depth = (float) (scaleY > 0 ? inner.getDepth() * scaleY : -inner.getHeight() * scaleY);
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
        if (scaleX == 0 || scaleY == 0) return;
        // A mirrored box extends leftwards from its origin, so it starts at its right edge.
        float left = scaleX < 0 ? x + width : x;
        // The inner box is drawn at the point that the scale takes to (left, y).
        canvas.scale(scaleX, scaleY);
        inner.draw(canvas, (float) (left / scaleX), (float) (y / scaleY));
        // Undoing by the reciprocal is why zero scales return early above.
        canvas.scale(1 / scaleX, 1 / scaleY);
    }
}
