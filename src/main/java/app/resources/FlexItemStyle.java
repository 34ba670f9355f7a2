package app.resources;

import ru.noties.jlatexmath.awt.Color;

/**
 * Layout style for a flexible item: its column span, weight, size settings and optional leading
 * and trailing children.
 */
public class FlexItemStyle {

    public int columns;
    public float weight = 1f;
    public boolean enabled;
    public boolean selected;
    public TextLayoutEngine layoutSpec;
    public String label;
    /**
     * -1 means unset; getSpanCount then falls back to the layout's line count.
     */
    public int explicitSize = -1;
    public Color leadingChild, trailingChild;
    public float sizeValue;
    public int sizeMode;
    /**
     * Stays infinite unless the constructor taking a size mode sets it.
     */
    public float maxSize = Float.POSITIVE_INFINITY;
   

    public FlexItemStyle(int columns,
                         float weight,
                         TextLayoutEngine layoutSpec,
                         Color leadingChild,
                         Color trailingChild,
                         String label,
                         boolean enabled) {
        this.selected = false;
        this.columns = columns;
        this.weight = weight;
        this.layoutSpec = layoutSpec;
        this.label = label;
        this.enabled = enabled;
        this.leadingChild = leadingChild;
        this.trailingChild = trailingChild;
        // Every constructor starts with sizeMode 1 and sizeValue 1.
        setSize(1, 1f);
    }

    public FlexItemStyle(int columns, TextLayoutEngine layoutSpec) {
        this(columns, layoutSpec, null, null);
    }

    /**
     * Leaves weight at 1, label null, enabled false and selected false.
     */
    public FlexItemStyle(int columns,
                         TextLayoutEngine layoutSpec,
                         Color leadingChild,
                         Color trailingChild) {
        this.selected = false;
        this.columns = columns;
        this.layoutSpec = layoutSpec;
        this.leadingChild = leadingChild;
        this.trailingChild = trailingChild;
        setSize(1, 1f);
    }

    /**
     * Carries columns, weight, layout, children, label and enabled. maxSize, explicitSize,
     * selected and the size settings return to their defaults.
     */
    public FlexItemStyle copy() {
        return new FlexItemStyle(columns,
                weight,
                layoutSpec,
                leadingChild,
                trailingChild,
                label,
                enabled);
    }

    public FlexItemStyle copyWithSpanPlusTwo() {
        FlexItemStyle copy = copy();
        // Example: 3 gives 5, 4 gives 6, 6 stays 6, 12 gives 10.
        copy.columns = columns + 2 - 2 * (columns / 6);
        return copy;
    }

    public FlexItemStyle copyWithAlternateSpan() {
        FlexItemStyle copy = copy();
        // Integer division steps the result by 2 for every 4 columns. Example: 0 to 3 give 5, 4
        // gives 7, 8 gives 9.
        copy.columns = 4 + 2 * (columns / 4) + 1;
        return copy;
    }

    public FlexItemStyle copyWithOddSpan() {
        FlexItemStyle copy = copy();
        // An even count rounds up to the next odd number; an odd count is kept. Example: 4 gives
        // 5.
        copy.columns = columns % 2 != 1 ? columns + 1 : columns;
        return copy;
    }

    public FlexItemStyle copyWithNarrowerSpan() {
        FlexItemStyle copy = copy();
        // 2 * (columns / 2) rounds down to even. Example: 3 gives 5, 4 and 5 give 7, 6 gives 7.
        copy.columns = 2 * (columns / 2) + 2 + 1 - 2 * (columns / 6);
        return copy;
    }

    public FlexItemStyle copyWithWiderSpan() {
        FlexItemStyle copy = copy();
        // Example: 2 gives 4, 3 gives 5, 4 gives 6, 5 gives 7.
        copy.columns = 4 + 2 * (columns / 4) + columns % 2;
        return copy;
    }

    public FlexItemStyle copyWithFullSpan() {
        FlexItemStyle copy = copy();
        // Always 6, whatever the current span.
        copy.columns = 6;
        return copy;
    }

    public FlexItemStyle(int columns, TextLayoutEngine layoutSpec, int maxSizeMode, float maxSizeValue) {
        this(columns, layoutSpec, null, null);
        // Runs after this(...), so Units.resolve sees the layout and default size already set.
        // Example: value 2 with a unit factor of 3 gives maxSize 6.
        maxSize = maxSizeValue * Units.resolve(maxSizeMode, this);
    }

    public FlexItemStyle copyWithLayout(TextLayoutEngine layoutSpec) {
        FlexItemStyle copy = new FlexItemStyle(columns,
                weight,
                layoutSpec,
                leadingChild,
                trailingChild,
                label,
                enabled);
        // Unlike copy(), this keeps maxSize and the size settings.
        copy.maxSize = this.maxSize;
        copy.sizeValue = this.sizeValue;
        copy.sizeMode = this.sizeMode;
        return copy;
    }

    public void setLeadingChild(Color leadingChild) {
        this.leadingChild = leadingChild;
    }

    public void setTrailingChild(Color trailingChild) {
        this.trailingChild = trailingChild;
    }

    public void setSize(int sizeMode, float sizeValue) {
        this.sizeValue = sizeValue;
        this.sizeMode = sizeMode;
    }

    public void setExplicitSize(int explicitSize) {
        this.explicitSize = explicitSize;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColumns() {
        return columns;
    }

    public TextLayoutEngine getLayoutSpec() {
        return layoutSpec;
    }

    public float getSpanSize() {
        // Needs a non-null layoutSpec, which the columns-only constructors may have been given as
        // null.
        return layoutSpec.getFontSize(columns) * layoutSpec.getDefaultSize();
    }

    public float getBaseSize() {
        return layoutSpec.getMaxWidth();
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Color getLeadingChild() {
        return leadingChild;
    }
    public Color getTrailingChild() {
        return trailingChild;
    }

    public float getResolvedSize() {
        return sizeValue * Units.resolve(sizeMode, this);
    }

    public float getWeight() {
        return weight;
    }

    public float getMaxSize() {
        return maxSize;
    }

    public int getSpanCount() {
        // An explicit size, when set, overrides the layout's line count.
        return explicitSize == -1 ? layoutSpec.getLineCount() : explicitSize;
    }

    public void clearChildren() {
        leadingChild = trailingChild = null;
    }
}
