package app.resources;

public class OverlineFactory extends NodeFactory {

    private final NodeFactory provider;

    public OverlineFactory(NodeFactory provider) {
        this.provider = provider;
        defaultSize = 0;
    }

    @Override
    public Node2 createNode(FlexItemStyle style) {
        float size = style.getLayoutSpec().getSize(style.getColumns());
        // Without a provider the overline wraps a zero-sized ArcShape. With size 4, its height
        // becomes 0 + 5 × 4 = 20.
        Node2 shape = provider == null ? new ArcShape(0.0F, 0.0F, 0.0F, 0.0F) : provider.createNode(style.copyWithOddSpan());
        // wraps the inner shape, keeping its depth and raising its height by five sizes
        OverlineNode animatedDrawable = new OverlineNode(shape, size * 3, size);
        animatedDrawable.setDepth(shape.getDepth());
        animatedDrawable.setHeight(shape.getHeight() + 5 * size);
        return animatedDrawable;
    }
}
