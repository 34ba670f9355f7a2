/*
 * Flushes the parser's inline tags first, then its block tags, and hands each closed tag to the
 * handler registered under its name. The parser is reset afterwards, so a later render starts from
 * no collected tags. The Builder maps every tag an added handler supports to that handler, and
 * build copies the map.
 */
package app.resources;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.MarkwonHtmlParser;
import io.noties.markwon.html.MarkwonHtmlRenderer;
import io.noties.markwon.html.TagHandler;

/**
 * Renders the tags the parser collected, each through the handler registered for its name; unclosed tags are skipped.
 */
public class HtmlRendererImpl extends MarkwonHtmlRenderer {

    public final Map<String, TagHandler> handlers;

    public HtmlRendererImpl(Map<String, TagHandler> handlers) {
        this.handlers = handlers;
    }

    @Override
    public void render(final MarkwonVisitor visitor, MarkwonHtmlParser parser) {
        parser.flushInlineTags(HtmlTag.NO_END, tags -> {
            for (HtmlTag.Inline tag : tags) {
                TagHandler handler = tag.isClosed() ? tagHandler(tag.name()) : null;
                if (handler != null) handler.handle(visitor, this, tag);
            }
        });
        parser.flushBlockTags(HtmlTag.NO_END, new MarkwonHtmlParser.FlushAction<HtmlTag.Block>() {
            @Override
            public void apply(List<HtmlTag.Block> tags) {
                for (HtmlTag.Block tag : tags) {
                    if (!tag.isClosed()) continue;
                    TagHandler handler = tagHandler(tag.name());
                    // A block with no handler is not rendered itself, but the else branch recurses
                    // into apply on its children, so closed child tags that do have handlers still
                    // get them.
                    if (handler != null) handler.handle(visitor, HtmlRendererImpl.this, tag);
                    else apply(tag.children());
                }
            }
        });
        parser.reset();
    }

    @Override
    public TagHandler tagHandler(String tagName) {
        return handlers.get(tagName);
    }

    public static class Builder {
        public final Map<String, TagHandler> handlers = new HashMap<>();
        public boolean excludeDefaults;

        public boolean excludeDefaults() {
            return excludeDefaults;
        }

        public void addHandler(TagHandler handler) {
            // A tag that an earlier handler already claimed is taken over by the later one.
            for (String tag : handler.supportedTags()) handlers.put(tag, handler);
        }

        public MarkwonHtmlRenderer build() {
            // Copied, so handlers added afterwards don't change a renderer already built.
            return new HtmlRendererImpl(new HashMap<>(handlers));
        }
    }
}
