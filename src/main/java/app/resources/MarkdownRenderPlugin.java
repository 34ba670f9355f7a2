package app.resources;

/**
 * Plugin that passes raw HTML nodes to an HTML parser and renders them with an HTML renderer.
 */
public class MarkdownRenderPlugin extends BasePlugin {

    public EmptyTagReplacement renderProps;

    public HtmlRenderer htmlRenderer;

    public final HtmlRendererImpl.Builder nodeFactories;

    public HtmlParser textBuilder;

    public MarkdownRenderPlugin() {
        this.renderProps = new EmptyTagReplacement();
        this.nodeFactories = new HtmlRendererImpl.Builder();
    }

    public static MarkdownRenderPlugin create() {
        return new MarkdownRenderPlugin();
    }

    /**
     * Configure rendering of used markdown elements
     *
     * @param builder visitor builder
     */
    @Override
    public void configureVisitors(MarkdownVisitor.Builder builder) {
        // Raw HTML blocks and inline HTML are passed to the HTML parser as literals instead of
        // being rendered as plain text.
        builder
            .on(HtmlBlock.class, new MarkdownVisitor.NodeVisitor<HtmlBlock>() {

                @Override
                public void visit(MarkdownVisitor visitor, HtmlBlock strongEmphasis) {
                    appendText(MarkdownRenderPlugin.this, visitor, strongEmphasis.getLiteral());
                }
            })
            .on(HtmlInline.class, new MarkdownVisitor.NodeVisitor<HtmlInline>() {

                @Override
                public void visit(MarkdownVisitor visitor, HtmlInline emphasis) {
                    appendText(MarkdownRenderPlugin.this, visitor, emphasis.getLiteral());
                }
            });
    }

    @Override
    public void configureBuilder(RenderConfiguration.Builder builder) {

        HtmlRendererImpl.Builder factories = nodeFactories;
        // default handlers are registered unless they are excluded
        if (!factories.excludeDefaults()) {
            factories.addHandler(ImageHandler.create());
            factories.addHandler(new LinkHandler());
            factories.addHandler(new BlockquoteHandler());
            factories.addHandler(new SubScriptHandler());
            factories.addHandler(new SuperScriptHandler());
            factories.addHandler(new StrongEmphasisHandler());
            factories.addHandler(new StrikeHandler());
            factories.addHandler(new UnderlineHandler());
            factories.addHandler(new ListHandler());
            factories.addHandler(new EmphasisHandler());
            factories.addHandler(new HeadingHandler());
        }

        // textBuilder and htmlRenderer are only set here, so render and addTextNode depend on
        // configureBuilder having run first. addTextNode does not check for this.
        textBuilder = HtmlParserImpl.create(renderProps);
        htmlRenderer = factories.build();
    }

    @Override
    public void render(InlineNode node, MarkdownVisitor visitor) {
        HtmlRenderer renderer = this.htmlRenderer;
        // Fails with a clear message when render is called before configureBuilder.
        if (renderer == null) {
            throw new IllegalStateException("Unexpected state, html-renderer is not defined");
        }

        renderer.render(visitor, textBuilder);
    }

    /**
     * Static bridge used by the anonymous visitors above.
     */
    public static void appendText(MarkdownRenderPlugin lu, MarkdownVisitor hj, String s) {
        lu.addTextNode(hj, s);
    }

    public final void addTextNode(MarkdownVisitor visitor, String text) {
        // Nodes with a null literal add nothing.
        if (text != null) {
            textBuilder.processFragment(visitor.builder(), text);
        }
    }

}
