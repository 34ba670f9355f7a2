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
        height = (float) (scaleY > 0 ? inner.getHeight() * scaleY : -inner.getDepth() * scaleY);
        depth = (float) (scaleY > 0 ? inner.getDepth() * scaleY : -inner.getHeight() * scaleY);
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
        if (scaleX == 0 || scaleY == 0) return;
        float left = scaleX < 0 ? x + width : x;
        // moveTo scales the canvas (ShapeDecorator's use), so the inner box is drawn at the point that scales to (left, y).
        canvas.moveTo(scaleX, scaleY);
        inner.draw(canvas, (float) (left / scaleX), (float) (y / scaleY));
        canvas.moveTo(1 / scaleX, 1 / scaleY);
    }
}
