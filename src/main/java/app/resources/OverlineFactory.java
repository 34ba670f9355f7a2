package app.resources;

/**
 * Makes an overline box around the provider's box, or around an empty strut when there is no
 * provider.
 */
public class OverlineFactory extends NodeFactory {

    private final NodeFactory provider;

    public OverlineFactory(NodeFactory provider) {
        this.provider = provider;
        defaultSize = 0;
    }

    @Override
    public Box createNode(FlexItemStyle env) {
        // The bar and both gaps are measured in this style's rule thickness.
        float thickness = env.getLayoutSpec().getDefaultRuleThickness(env.getStyle());
        // Without a provider the overline wraps a zero-sized StrutNode. With thickness 4, its height
        // becomes 0 + 5 × 4 = 20.
        Box shape = provider == null ? new StrutNode(0.0F, 0.0F, 0.0F, 0.0F) : provider.createNode(env.crampStyle());
        // wraps the inner shape, keeping its depth and raising its height by five thicknesses
        OverlineNode overline = new OverlineNode(shape, thickness * 3, thickness);
        overline.setDepth(shape.getDepth());
        overline.setHeight(shape.getHeight() + 5 * thickness);
        return overline;
    }
}
