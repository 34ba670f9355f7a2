package app.resources;

/** An invisible box of given size (a strut). */
public class StrutNode extends Box {
    public final float shift;

    public StrutNode(float width, float height, float depth, float shift) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.shift = shift;
    }

    /**
     * Draws nothing; only its size takes up room in a layout.
     */
    @Override
    public void draw(Canvas2 canvas, float x, float y) {
    }
}
