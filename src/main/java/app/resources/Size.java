/*
 * Mutable float width and height pair, defaulting to 1x1, with exact comparison and "WxH" text
 * output.
 */
package app.resources;

public class Size {

    public float width;
    public float height;

    public Size() {
        this(1f, 1f);
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // For example, width 2 and height 3 prints "2.0x3.0".
        return getWidth() + "x" + getHeight();
    }

    /**
     * 判断当前对象的宽度和高度与给定的宽度和高度是否相同。
     *
     * @param width  要比较的宽度。
     * @param height 要比较的高度。
     * @return 如果当前对象的宽度和高度与给定的宽度和高度相同，则返回true，否则返回false。
     */
    public boolean isSameSize(float width, float height) {
        // Uses exact float equality, so values that differ only by rounding compare as not the
        // same.
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * 设置宽度和高度尺寸。
     *
     * @param width  要设置的宽度。
     * @param height 要设置的高度。
     */
    public void setDimensions(float width, float height) {
        // Updates both fields in place, and every holder of this instance sees the change.
        this.width = width;
        this.height = height;
    }


}
