package app.resources;

import ru.noties.jlatexmath.awt.Color;

/**
 * The TeX environment a box is built in: its style, scale factor, size settings and optional
 * background and foreground colours.
 */
public class FlexItemStyle {

    public int style;
    public float scaleFactor = 1f;
    public boolean smallCap;
    public boolean selected;
    public TextLayoutEngine layoutSpec;
    public String textStyle;
    /**
     * -1 means unset; getLastFontId then falls back to the layout's mu font id (getMuFontId).
     */
    public int lastFontId = -1;
    public Color background, color;
    public float sizeValue;
    public int sizeMode;
    /**
     * Stays infinite unless the constructor taking a size mode sets it.
     */
    public float maxSize = Float.POSITIVE_INFINITY;
   

    public FlexItemStyle(int style,
                         float scaleFactor,
                         TextLayoutEngine layoutSpec,
                         Color background,
                         Color color,
                         String textStyle,
                         boolean smallCap) {
        this.selected = false;
        this.style = style;
        this.scaleFactor = scaleFactor;
        this.layoutSpec = layoutSpec;
        this.textStyle = textStyle;
        this.smallCap = smallCap;
        this.background = background;
        this.color = color;
        // Every constructor starts with sizeMode 1 and sizeValue 1.
        setSize(1, 1f);
    }

    public FlexItemStyle(int style, TextLayoutEngine layoutSpec) {
        this(style, layoutSpec, null, null);
    }

    /**
     * Leaves scaleFactor at 1, textStyle null, smallCap false and selected false.
     */
    public FlexItemStyle(int style,
                         TextLayoutEngine layoutSpec,
                         Color background,
                         Color color) {
        this.selected = false;
        this.style = style;
        this.layoutSpec = layoutSpec;
        this.background = background;
        this.color = color;
        setSize(1, 1f);
    }

    /**
     * Carries style, scale factor, layout, colours, text style and small caps. maxSize, lastFontId,
     * selected and the size settings return to their defaults.
     */
    public FlexItemStyle copy() {
        return new FlexItemStyle(style,
                scaleFactor,
                layoutSpec,
                background,
                color,
                textStyle,
                smallCap);
    }

    public FlexItemStyle numStyle() {
        FlexItemStyle copy = copy();
        // Example: 3 gives 5, 4 gives 6, 6 stays 6, 12 gives 10.
        copy.style = style + 2 - 2 * (style / 6);
        return copy;
    }

    public FlexItemStyle subStyle() {
        FlexItemStyle copy = copy();
        // Integer division steps the result by 2 for every 4 styles. Example: 0 to 3 give 5, 4
        // gives 7, 8 gives 9.
        copy.style = 4 + 2 * (style / 4) + 1;
        return copy;
    }

    public FlexItemStyle crampStyle() {
        FlexItemStyle copy = copy();
        // An even count rounds up to the next odd number; an odd count is kept. Example: 4 gives
        // 5.
        copy.style = style % 2 != 1 ? style + 1 : style;
        return copy;
    }

    public FlexItemStyle denomStyle() {
        FlexItemStyle copy = copy();
        // 2 * (style / 2) rounds down to even. Example: 3 gives 5, 4 and 5 give 7, 6 gives 7.
        copy.style = 2 * (style / 2) + 2 + 1 - 2 * (style / 6);
        return copy;
    }

    public FlexItemStyle supStyle() {
        FlexItemStyle copy = copy();
        // Example: 2 gives 4, 3 gives 5, 4 gives 6, 5 gives 7.
        copy.style = 4 + 2 * (style / 4) + style % 2;
        return copy;
    }

    public FlexItemStyle rootStyle() {
        FlexItemStyle copy = copy();
        // Always 6 (script-script style), whatever the current style.
        copy.style = 6;
        return copy;
    }

    public FlexItemStyle(int style, TextLayoutEngine layoutSpec, int maxSizeMode, float maxSizeValue) {
        this(style, layoutSpec, null, null);
        // Runs after this(...), so Units.resolve sees the layout and default size already set.
        // Example: value 2 with a unit factor of 3 gives maxSize 6.
        maxSize = maxSizeValue * Units.resolve(maxSizeMode, this);
    }

    public FlexItemStyle copy(TextLayoutEngine layoutSpec) {
        FlexItemStyle copy = new FlexItemStyle(style,
                scaleFactor,
                layoutSpec,
                background,
                color,
                textStyle,
                smallCap);
        // Unlike copy(), this keeps maxSize and the size settings.
        copy.maxSize = this.maxSize;
        copy.sizeValue = this.sizeValue;
        copy.sizeMode = this.sizeMode;
        return copy;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setSize(int sizeMode, float sizeValue) {
        this.sizeValue = sizeValue;
        this.sizeMode = sizeMode;
    }

    public void setLastFontId(int lastFontId) {
        this.lastFontId = lastFontId;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setSmallCap(boolean smallCap) {
        this.smallCap = smallCap;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public int getStyle() {
        return style;
    }

    public TextLayoutEngine getLayoutSpec() {
        return layoutSpec;
    }

    public float getSpace() {
        // Needs a non-null layoutSpec, which the style-only constructors may have been given as
        // null.
        return layoutSpec.getFontSize(style) * layoutSpec.getDefaultSize();
    }

    public float getSize() {
        return layoutSpec.getMaxWidth();
    }

    public String getTextStyle() {
        return textStyle;
    }

    public boolean getSmallCap() {
        return smallCap;
    }

    public Color getBackground() {
        return background;
    }
    public Color getColor() {
        return color;
    }

    public float getResolvedSize() {
        return sizeValue * Units.resolve(sizeMode, this);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getMaxSize() {
        return maxSize;
    }

    public int getLastFontId() {
        // A last font id, when set, overrides the layout's mu font id.
        return lastFontId == -1 ? layoutSpec.getMuFontId() : lastFontId;
    }

    public void reset() {
        background = color = null;
    }
}
