/*
 * Rebuilds highlighted code text: apply walks prism4j's node tree in order and appends each text
 * node's literal to the shared builder, and the theme styles each syntax node over the range its
 * children appended.
 */
package app.resources;

import android.text.SpannableStringBuilder;

import java.util.List;

import io.noties.markwon.syntax.Prism4jTheme;
import io.noties.prism4j.AbsVisitor;
import io.noties.prism4j.Prism4j;

/** Appends prism4j's tokens to the builder and lets the theme style each syntax token's range. */
public class SpanApplier extends AbsVisitor {
    public final String language;
    public final Prism4jTheme theme;
    public final SpannableStringBuilder builder;

    public SpanApplier(String language, Prism4jTheme theme, SpannableStringBuilder builder) {
        this.language = language;
        this.theme = theme;
        this.builder = builder;
    }

    public void apply(List<? extends Prism4j.Node> nodes) {
        visit(nodes);
    }

    @Override
    protected void visitText(Prism4j.Text text) {
        builder.append(text.literal());
    }

    @Override
    protected void visitSyntax(Prism4j.Syntax syntax) {
        // Nested syntax nodes are styled before their parent, whose range is then wider; an empty
        // range is skipped.
        int start = builder.length();
        visit(syntax.children());
        int end = builder.length();
        if (end != start) theme.apply(language, syntax, builder, start, end);
    }
}
