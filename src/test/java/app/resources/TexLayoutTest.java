/*
 * Tests a math-layout box toolkit against fakes: canvas() logs every Canvas2 call as its name plus
 * arguments, and engine() answers metric queries with fixed numbers. Each test builds boxes from
 * factories, atoms or decorators, checks sizes derived from those metrics, and checks the logged
 * drawing calls. Further cases cover glue lookup, CanvasState save and restore, unit resolution
 * and styled text runs.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathAndroid;
import ru.noties.jlatexmath.awt.Color;
import ru.noties.jlatexmath.awt.Font;

@RunWith(RobolectricTestRunner.class)
public class TexLayoutTest {
    /**
     * The proxy in engine() puts this font into every GlyphInfo it returns, so the draw log can be
     * compared against it.
     */
    static final Font FONT = Font.createFont(Typeface.SERIF, 10f);
    /**
     * Every proxy made by canvas() appends to this list; tests clear it between drawing passes.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Returned from getTransform, so the tests can check that the decorator restores this exact
     * state.
     */
    final CanvasState saved = CanvasState.forCanvas(null);
    /**
     * Returned from getColor; a decorator's draw must finish by setting this colour back.
     */
    final Color oldColor = new Color(1, 2, 3);

    /** A canvas that records each call as name + arguments. */
    Canvas2 canvas() {
        // Calls not listed here return null, so only void or object-returning methods work on this
        // proxy; a primitive return would fail when unboxed.
        return (Canvas2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Canvas2.class}, (p, m, a) -> {
            calls.add(m.getName() + (a == null ? "" : Arrays.deepToString(a)));
            switch (m.getName()) {
                case "getTransform": return saved;
                case "getColor": return oldColor;
                default: return null;
            }
        });
    }

    /** An engine whose quad is 18, rule thickness 4, size 2; glyphs are 5 wide, 7 high, 2 deep. */
    static TextLayoutEngine engine() {
        // Any other method throws, so a test fails at once if the code asks the engine for
        // anything else. getDefaultChar keeps the requested font code a[1], while getChar always
        // reports font 9 and width 6.
        return (TextLayoutEngine) Proxy.newProxyInstance(TexLayoutTest.class.getClassLoader(), new Class[]{TextLayoutEngine.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getQuad": return 18f;
                case "getDefaultRuleThickness": return 4f;
                case "getDefaultSize": return 2f;
                case "getMuFontId": return 3;
                case "getDefaultChar": return new GlyphInfo((Character) a[0], FONT, (Integer) a[1], new GlyphMetrics(5, 7, 2, 0));
                case "getChar": return new GlyphInfo((Character) a[0], FONT, 9, new GlyphMetrics(6, 7, 2, 0));
                default: throw new UnsupportedOperationException(m.getName());
            }
        });
    }

    /**
     * A box of width 2, height 3 and depth 1 that records where it was told to draw.
     */
    static class Probe extends Box {
        float x, y;

        Probe() { width = 2; height = 3; depth = 1; }

        @Override
        public void draw(Canvas2 canvas, float x, float y) { this.x = x; this.y = y; }
    }

    @Test
    public void decoratorMeasuresAndDrawsThePaddedBox() {
        // In tight mode at scale 10 nothing is added: the width is 2·10 = 20 and the height is
        // (3+1)·10 = 40.
        ShapeDecorator tight = new ShapeDecorator(new StrutNode(2f, 3f, 1f, 0f), 10f, true);
        assertEquals(20, tight.measureWidth());
        assertEquals(40, tight.measureHeight());

        Probe probe = new Probe();
        // Padded mode fits a margin of 0.1 on each side before scaling: (2+0.2)·10 = 22 wide and
        // (3+1+0.2)·10 = 42 high.
        ShapeDecorator padded = new ShapeDecorator(probe, 10f, false);
        assertEquals(22, padded.measureWidth());
        assertEquals(42, padded.measureHeight());
        // Drawing at (5,7) under scale 10 puts the inner box at 5/10+0.1 = 0.6 and at 7/10+0.1+3 =
        // 3.8, its baseline. A null first argument means black.
        padded.draw(null, canvas(), 5, 7);
        assertEquals(0.6f, probe.x, 1e-6);
        assertEquals(3.8f, probe.y, 1e-6);
        assertTrue(calls.contains("scale[10.0, 10.0]"));
        assertTrue(calls.contains("setColor[" + ShapeDecorator.BLACK + "]"));
        assertEquals("setColor[" + oldColor + "]", calls.get(calls.size() - 1));
        assertTrue(calls.contains("setTransform[" + saved + "]"));

        calls.clear();
        Color fg = new Color(9, 9, 9);
        // A colour supplier passed as the first argument replaces black.
        padded.draw(() -> fg, canvas(), 0, 0);
        assertTrue(calls.contains("setColor[" + fg + "]"));
    }

    @Test
    public void overbarAndTallyBoxesFollowTheRuleThickness() {
        // Style 2 over the fake engine, whose rule thickness is 4.
        FlexItemStyle style = new FlexItemStyle(2, engine());
        // With no inner box, an overline is only its rule and clearances: 5·4 = 20 high and 0
        // wide.
        Box bare = new OverlineFactory(null).createNode(style);
        assertEquals(20f, bare.getHeight(), 1e-6);
        assertEquals(0f, bare.getWidth(), 1e-6);

        // The tally of 5 adds its own size: 32−20 leaves 12 of height, and it sets the width of
        // 12.36.
        Box over = new OverlineFactory(new TallyFactory(5)).createNode(style);
        assertEquals(32f, over.getHeight(), 1e-4);
        assertEquals(12.36f, over.getWidth(), 1e-4);
        over.draw(canvas(), 0, 0);
        // the bar, four strokes and the strike
        assertEquals(6, calls.stream().filter(c -> c.startsWith("fill")).count());

        calls.clear();
        // A tally of 3 logs exactly three canvas calls, which fits one call per stroke and no
        // strike.
        new TallyFactory(3).createNode(style).draw(canvas(), 0, 0);
        assertEquals(3, calls.size());
    }

    @Test
    public void glueBetweenAtomsComesFromTheTexTable() {
        JLatexMathAndroid.init(RuntimeEnvironment.getApplication());
        // ord-bin is a medium space in text style, none in script style; a type above 7 counts as ord
        assertEquals(4f, Glue.lookup(0, 2, new FlexItemStyle(2, engine())).getWidth(), 1e-6);
        assertEquals(0f, Glue.lookup(0, 2, new FlexItemStyle(4, engine())).getWidth(), 1e-6);
        assertEquals(4f, Glue.lookup(9, 2, new FlexItemStyle(2, engine())).getWidth(), 1e-6);
        // With quad 18 one mu is 1, so the medium space above is 4 wide and the ord-to-type-3
        // space here is 5 wide.
        assertEquals(5f, Glue.lookup(0, 3, new FlexItemStyle(0, engine())).getWidth(), 1e-6);
        // A negative type is not range-checked and surfaces as ArrayIndexOutOfBoundsException.
        try {
            Glue.lookup(-1, 0, new FlexItemStyle(2, engine()));
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void charAtomBuildsGlyphBoxesAndSmallCaps() {
        FlexItemStyle style = new FlexItemStyle(2, engine());
        // Without small caps the atom asks getDefaultChar, so the width is 5 and font code 2
        // echoes the second argument the atom passed.
        GlyphNode plain = (GlyphNode) new CharAtom('a', null).buildNode(style);
        assertEquals('a', plain.glyph.getCharacter());
        assertEquals(5f, plain.getWidth(), 0);
        assertEquals(2, plain.glyph.getFontCode());

        style.setSmallCap(true);
        // Small caps upper-cases the letter and wraps it in a 0.8 ScaleNode: 5·0.8 = 4 wide and
        // 7·0.8 = 5.6 high.
        ScaleNode caps = (ScaleNode) new CharAtom('a', null).buildNode(style);
        assertEquals('A', ((GlyphNode) caps.inner).glyph.getCharacter());
        assertEquals(4f, caps.getWidth(), 1e-6);
        assertEquals(5.6f, caps.getHeight(), 1e-6);
        // Drawing at (8,8) scales first, so the glyph lands at 8/0.8 = 10; the font is swapped in
        // and then restored to getFont's result, which the proxy gives as null.
        caps.draw(canvas(), 8, 8);
        assertEquals(Arrays.asList("scale[0.800000011920929, 0.800000011920929]", "getFont", "setFont[" + FONT + "]",
                "drawText[[A], 0, 1, 10, 10]", "setFont[null]"), calls.subList(0, 5));

        style.setSmallCap(false);
        // With a text style set the atom uses getChar instead, so the font code becomes the fake's
        // 9 and the atom keeps the style name.
        style.setTextStyle("mathit");
        CharAtom labelled = new CharAtom('b', null);
        assertEquals(9, ((GlyphNode) labelled.buildNode(style)).glyph.getFontCode());
        assertEquals("mathit", labelled.textStyle);
        // The font key pairs the character with that same font id 9.
        CharFont key = labelled.getCharFont(engine());
        assertEquals('b', key.character);
        assertEquals(9, key.fontId);
    }

    @Test
    public void canvasStateSavesAndRestoresTheCanvas() {
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        // The root stands for the canvas's base save level; each save() adds one level and
        // restore() returns the parent.
        CanvasState root = CanvasState.forCanvas(canvas);
        CanvasState inner = root.save();
        inner.scale(2, 3);
        assertEquals(2, canvas.getSaveCount());
        assertSame(root, inner.restore());
        assertEquals(1, canvas.getSaveCount());
        // A scale set inside the child is gone once it is restored, so the root still reads 1.
        assertEquals(1.0, root.getScaleX(), 0);
        // The root has no parent, so restoring it throws IllegalStateException.
        try {
            root.restore();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void unitsResolveAgainstTheEngine() {
        assertEquals(2f, new FlexItemStyle(0, engine(), 5, 2f).getMaxSize(), 1e-6);
        // With this engine, unit codes 2 and 4 resolve to 0.5 and 6, and code 13 is rejected.
        assertEquals(0.5f, Units.resolve(2, new FlexItemStyle(0, engine())), 1e-6);
        assertEquals(6f, Units.resolve(4, new FlexItemStyle(0, engine())), 1e-6);
        try {
            Units.resolve(13, new FlexItemStyle(0, engine()));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void textBoxTakesStyleAndFontFromItsContext() {
        SpanFlags state = new SpanFlags();
        // Bold and italic show up in the font style; with underline on, drawing ends with a fill
        // call.
        state.bold = state.italic = state.underline = true;
        TextContext script = new TextContext() {
            // Span info 4 gives size 0.7; the width check at the end compares it with span info 2
            // at full size.
            public int getSpanInfo() { return 4; }
            public Object getState() { return state; }
        };
        StyledTextNode span = (StyledTextNode) new StyledTextFactory("Hx", new TextSources.TextSource(null, "sans-serif"))
                .createNode(script);
        assertEquals(Font.BOLD | Font.ITALIC, span.run.font.style());
        assertEquals(0.7f, span.size, 1e-6);
        span.draw(canvas(), 0, 0);
        assertTrue(calls.get(calls.size() - 1).startsWith("fill"));

        TextContext text = new TextContext() {
            public int getSpanInfo() { return 2; }
            public Object getState() { return null; }
        };
        // A style given to the factory holds even when the context state is null.
        StyledTextNode fixed = (StyledTextNode) new StyledTextFactory("Hx", Font.ITALIC).createNode(text);
        assertEquals(Font.ITALIC, fixed.run.font.style());
        assertEquals(fixed.getWidth() * 0.7f, new StyledTextNode("Hx", Font.ITALIC, SpanFlags.of(4)).getWidth(), 1e-4);
    }
}
