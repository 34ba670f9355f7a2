/*
 * Tests the markdown pieces one at a time: a task-list pass over a small node tree, custom block
 * parsers inside a commonmark parser, an inline display-math rule, an HTML render plugin used
 * through Markwon, image bounds, a thematic-break margin span, an append helper and a syntax
 * highlighter. Robolectric supplies the Android spans, canvas and drawables these pieces use. Each
 * test builds its own inputs, so no state passes between tests.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Document;
import org.commonmark.node.Paragraph;
import org.commonmark.node.Text;
import org.commonmark.parser.Parser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.prism4j.GrammarLocator;
import io.noties.prism4j.Prism4j;

@RunWith(RobolectricTestRunner.class)
public class MarkdownPiecesTest {

    @Test
    public void taskListPluginTurnsAMarkedParagraphIntoACheckbox() {
        // The tree is a root holding a paragraph whose first text node starts with the [x] marker,
        // then a paragraph whose [y] text is not a task marker.
        InlineNode root = new InlineNode();
        app.resources.Paragraph p = new app.resources.Paragraph();
        root.appendChild(p);
        p.appendChild(new Node("[x] buy milk"));
        p.appendChild(new Node(" today"));
        app.resources.Paragraph plain = new app.resources.Paragraph();
        root.appendChild(plain);
        plain.appendChild(new Node("[y] no task"));

        // configure rewrites the tree in place and returns the same root.
        assertSame(root, new TaskListPlugin().configure(root));

        // The marked paragraph is replaced at the root by a checked box that holds it as a child.
        // The marker and the space after it are removed from the first text, leaving 'buy milk'.
        // The later text node and the unmarked paragraph stay as they were.
        CheckboxNode box = (CheckboxNode) root.getFirstChild();
        assertTrue(box.checked);
        InlineNode para = box.getFirstChild();
        assertTrue(para instanceof app.resources.Paragraph);
        assertEquals("buy milk", ((Node) para.getFirstChild()).getText());
        assertEquals(" today", ((Node) para.getFirstChild().getNext()).getText());
        assertSame(plain, box.getNext());
        assertEquals("[y] no task", ((Node) plain.getFirstChild()).getText());

        InlineNode root2 = new InlineNode();
        InlineNode p2 = new app.resources.Paragraph();
        root2.appendChild(p2);
        p2.appendChild(new Node("[ ] later"));
        new TaskListPlugin().configure(root2);
        // A space between the brackets gives an unchecked box.
        assertEquals(false, ((CheckboxNode) root2.getFirstChild()).checked);
    }

    @Test
    public void blockParsersRunInsideCommonmark() {
        // Both factories are registered, so commonmark tries them next to its own block starts.
        Parser parser = Parser.builder()
                .customBlockParserFactory(new DollarBlockParser.BlockFactory())
                .customBlockParserFactory(new BlockQuoteParser.Factory())
                .build();
        // Input: a $$ block over two lines whose closing $$ ends the last content line, then a
        // paragraph, then a two-line quote.
        Document doc = (Document) parser.parse("$$\na\nb$$\n\nafter\n\n> q1\n> q2");

        ParsedText tex = (ParsedText) doc.getFirstChild();
        // The inner lines are joined with a newline, and the delimiters are not part of the text.
        assertEquals("a\nb", tex.text);
        Paragraph after = (Paragraph) tex.getNext();
        assertEquals("after", ((Text) after.getFirstChild()).getLiteral());
        // Both quoted lines end up in one paragraph, with q1 as its first text node and q2 as its
        // last, so the > prefix is removed on each line.
        BlockQuote quote = (BlockQuote) after.getNext();
        Paragraph quoted = (Paragraph) quote.getFirstChild();
        assertEquals("q1", ((Text) quoted.getFirstChild()).getLiteral());
        assertEquals("q2", ((Text) quoted.getLastChild()).getLiteral());

        // Opening and closing delimiters on the same line also produce a block.
        ParsedText oneLine = (ParsedText) parser.parse("$$x^2$$").getFirstChild();
        assertEquals("x^2", oneLine.text);
    }

    @Test
    public void displayMathRuleMatchesOnlyAtItsPosition() {
        DisplayMathRule rule = new DisplayMathRule();
        // At index 2, where $$ starts, the rule returns the content between the delimiters and
        // moves index to 9, just past the closing $$ (2 + 2 + 3 + 2).
        MathNode node = (MathNode) rule.parse("a $$x^2$$ b", 2);
        assertEquals("x^2", node.content);
        assertEquals(9, rule.index);
        // At index 0 the text starts with 'a', so there is no match and index stays at 0; an
        // unclosed $$ also gives null.
        assertNull(rule.parse("a $$x^2$$ b", 0));
        assertEquals(0, rule.index);
        assertNull(rule.parse("$$open", 0));
    }

    @Test
    public void htmlPluginRendersTagsIntoSpans() {
        // With the plugin, Markwon turns the <b> tag into exactly one strong-emphasis span that
        // covers only the tag's text.
        Markwon markwon = Markwon.builder(RuntimeEnvironment.getApplication())
                .usePlugin(MarkdownRenderPlugin.create()).build();
        Spanned out = (Spanned) markwon.toMarkdown("<b>bold</b> x");
        StrongEmphasisSpan[] spans = out.getSpans(0, out.length(), StrongEmphasisSpan.class);
        assertEquals(1, spans.length);
        assertEquals("bold", out.subSequence(out.getSpanStart(spans[0]), out.getSpanEnd(spans[0])).toString());

        // Calling afterRender on a fresh plugin with a null visitor throws IllegalStateException.
        try {
            MarkdownRenderPlugin.create().afterRender(new Document(), null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void imagesTakeEightyPercentOfTheCanvasWidth() {
        // The drawable is given canvas width 200 and text size 12 before its result is set, so the
        // calculator has a width to scale against.
        AsyncDrawable drawable = new AsyncDrawable("img", AsyncDrawableLoader.noOp(), new PercentBoundsCalculator(), null);
        drawable.initWithKnownDimensions(200, 12f);
        ColorDrawable image = new ColorDrawable();
        image.setBounds(0, 0, 100, 50);
        drawable.setResult(image);
        // The width is 80% of the 200-pixel canvas, which is 160, and the height keeps the 100x50
        // aspect ratio: 160 * 50 / 100 = 80.
        assertEquals(new Rect(0, 0, 160, 80), new PercentBoundsCalculator().resolveImageSize(drawable));
    }

    @Test
    public void thematicBreakIsDrawnAcrossTheLineFromTheMargin() {
        // A break height of 4 fixes the thickness of the drawn bar.
        LineMarginSpan span = new LineMarginSpan(MarkwonTheme.builderWithDefaults(RuntimeEnvironment.getApplication())
                .thematicBreakHeight(4).build());
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // Top 0 and bottom 20 give a midline at 10, so the 4-pixel bar spans 8 to 12. With
        // direction 1 it runs from x=10 to the canvas width of 100.
        span.drawLeadingMargin(canvas, new Paint(), 10, 1, 0, 15, 20, "---", 0, 3, true, null);
        assertEquals(new Rect(10, 8, 100, 12), span.rect);
        // With direction -1 the bar runs leftward from x=90 over the same 100-pixel width, ending
        // at -10.
        span.drawLeadingMargin(canvas, new Paint(), 90, -1, 0, 15, 20, "---", 0, 3, true, null);
        assertEquals(new Rect(-10, 8, 90, 12), span.rect);
    }

    @Test
    public void appendFailuresSurfaceUnchecked() {
        // This writer throws IOException on every write.
        Writer broken = new Writer() {
            @Override public void write(char[] b, int off, int len) throws IOException { throw new IOException("closed"); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        try {
            AppendableUtil.appendSequence(broken, "x");
            fail();
        } catch (RuntimeException e) {
            // appendSequence rethrows the checked IOException as an unchecked exception whose
            // cause is the original.
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void highlighterStylesTokensOfTheLanguageOrItsFallback() {
        // The locator knows only java, whose one keyword token matches the word int; any other
        // language gets null.
        Prism4j prism = new Prism4j(new GrammarLocator() {
            @Override
            public Prism4j.Grammar grammar(Prism4j p, String language) {
                return "java".equals(language)
                        ? Prism4j.grammar("java", Prism4j.token("keyword", Prism4j.pattern(Pattern.compile("\\bint\\b")))) : null;
            }

            @Override
            public Set<String> languages() { return Collections.singleton("java"); }
        });
        // No fallback language is given, so languages the locator does not know are not
        // highlighted.
        SpannableTextRenderer renderer = SpannableTextRenderer.create(prism, Prism4jThemeDefault.create(), null);
        Spanned out = (Spanned) renderer.highlight("java", "int a");
        assertEquals("int a", out.toString());
        Object[] spans = out.getSpans(0, out.length(), Object.class);
        assertTrue(spans.length > 0);
        // Each span covers only 'int', from offset 0 to 3, and not the text after it.
        for (Object s : spans) assertEquals(0, out.getSpanStart(s));
        for (Object s : spans) assertEquals(3, out.getSpanEnd(s));

        // An unknown language, a null language and empty code all return the text unstyled. Empty
        // code comes back as the same instance.
        assertEquals("int a", renderer.highlight("kotlin", "int a"));
        assertSame("", renderer.highlight("java", ""));
        assertEquals("int a", renderer.highlight(null, "int a"));
        // With java as the fallback, an unknown language is highlighted with the java grammar.
        Spanned viaFallback = (Spanned) SpannableTextRenderer.create(prism, Prism4jThemeDefault.create(), "java")
                .highlight("kotlin", "int a");
        assertTrue(viaFallback.getSpans(0, 3, Object.class).length > 0);
    }
}
