package app.resources;

public class ProgressDrawableFactory extends ProgressDrawableProvider {

    private final ProgressDrawableProvider provider;

    public ProgressDrawableFactory(ProgressDrawableProvider provider) {
        this.provider = provider;
        defaultSize = 0;
    }

    @Override
    public Box createDrawable(FlexItemStyle style) {
        float size = style.getLayoutSpec().getSize(style.getColumns());
        // Without a provider the spinner wraps a zero-sized StrutNode. With size 4, its height
        // becomes 0 + 5 × 4 = 20.
        Box shape = provider == null ? new StrutNode(0.0F, 0.0F, 0.0F, 0.0F) : provider.createDrawable(style.copyWithOddSpan());
        // wraps the inner shape, keeping its depth and raising its height by five sizes
        SpinnerAnimator2 animatedDrawable = new SpinnerAnimator2(shape, size * 3, size);
        animatedDrawable.setDepth(shape.getDepth());
        animatedDrawable.setHeight(shape.getHeight() + 5 * size);
        return animatedDrawable;
    }
}
