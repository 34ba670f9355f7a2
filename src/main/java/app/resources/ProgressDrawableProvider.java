package app.resources;

/** Makes a box for a style. */
public abstract class ProgressDrawableProvider {
    public int defaultSize;

    public abstract Box createDrawable(FlexItemStyle style);

    public int getIntrinsicWidth() { return 0; }

    public int getIntrinsicHeight() { return 0; }
}
