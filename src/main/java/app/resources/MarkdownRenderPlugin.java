/*
 * Turns raw HTML inside Markdown into styled text. configureVisitor sends the literal of each
 * HtmlBlock and HtmlInline node through appendText to addTextNode, which feeds it to htmlParser.
 * configureConfiguration registers the tag handlers and builds htmlParser and htmlRenderer.
 * afterRender then has the renderer apply the parser's results to the visitor's output.
 */
package app.resources;

import org.commonmark.node.HtmlBlock;
import org.commonmark.node.HtmlInline;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.html.HtmlEmptyTagReplacement;
import io.noties.markwon.html.MarkwonHtmlParser;
import io.noties.markwon.html.MarkwonHtmlParserImpl;
import io.noties.markwon.html.MarkwonHtmlRenderer;
import io.noties.markwon.html.tag.*;

/**
 * Plugin that passes raw HTML nodes to an HTML parser and renders them with an HTML renderer.
 */
public class MarkdownRenderPlugin extends AbstractMarkwonPlugin {

    /**
     * Read only when configureConfiguration creates the parser, so replacing it afterwards leaves
     * an existing parser unchanged.
     */
    public HtmlEmptyTagReplacement emptyTagReplacement;

    public MarkwonHtmlRenderer htmlRenderer;

    /**
     * The same builder is reused by every configureConfiguration call, and each call adds the
     * default handlers to it again unless excludeDefaults reports true.
     */
    public final HtmlRendererImpl.Builder rendererBuilder;

    public MarkwonHtmlParser htmlParser;

    public MarkdownRenderPlugin() {
        this.emptyTagReplacement = new HtmlEmptyTagReplacement();
        this.rendererBuilder = new HtmlRendererImpl.Builder();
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
    public void configureVisitor(MarkwonVisitor.Builder builder) {
        // Both node types take the same path: the raw literal goes to the parser, and the visitor
        // writes nothing else for the node here.
        builder
            .on(HtmlBlock.class, new MarkwonVisitor.NodeVisitor<HtmlBlock>() {

                @Override
                public void visit(MarkwonVisitor visitor, HtmlBlock htmlBlock) {
                    appendText(MarkdownRenderPlugin.this, visitor, htmlBlock.getLiteral());
                }
            })
            .on(HtmlInline.class, new MarkwonVisitor.NodeVisitor<HtmlInline>() {

                @Override
                public void visit(MarkwonVisitor visitor, HtmlInline htmlInline) {
                    appendText(MarkdownRenderPlugin.this, visitor, htmlInline.getLiteral());
                }
            });
    }

    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder builder) {

        HtmlRendererImpl.Builder factories = rendererBuilder;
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

        // htmlParser and htmlRenderer are only set here, so afterRender and addTextNode depend on
        // configureConfiguration having run first. addTextNode does not check for this.
        htmlParser = MarkwonHtmlParserImpl.create(emptyTagReplacement);
        htmlRenderer = factories.build();
    }

    @Override
    public void afterRender(org.commonmark.node.Node node, MarkwonVisitor visitor) {
        MarkwonHtmlRenderer renderer = this.htmlRenderer;
        // Fails with a clear message when afterRender is called before configureConfiguration.
        if (renderer == null) {
            throw new IllegalStateException("Unexpected state, html-renderer is not defined");
        }

        // The renderer receives the parser itself, so it works on whatever the parser collected
        // from the fragments fed through addTextNode.
        renderer.render(visitor, htmlParser);
    }

    public static void appendText(MarkdownRenderPlugin plugin, MarkwonVisitor visitor, String text) {
        // Static bridge used by the anonymous visitors; it only forwards to the plugin instance
        // passed in.
        plugin.addTextNode(visitor, text);
    }

    public final void addTextNode(MarkwonVisitor visitor, String text) {
        // A null literal is skipped. Any other string goes to the parser together with the
        // visitor's current output builder.
        if (text != null) {
            htmlParser.processFragment(visitor.builder(), text);
        }
    }

}
