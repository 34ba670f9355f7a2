package app.resources;

/** A laid-out box: width, height above the baseline, depth below it. */
public abstract class Box {
    /**
     * Height and depth are both measured from the baseline, so the full vertical size is height +
     * depth, e.g. 8 + 2 = 10.
     */
    public float width, height, depth;

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getDepth() { return depth; }

    public void setHeight(float height) { this.height = height; }

    public void setDepth(float depth) { this.depth = depth; }

    /** Draws the box with its baseline's left end at (x, y). */
    public abstract void draw(Canvas2 canvas, float x, float y);
}
