/*
 * Checks small text helpers one at a time: BidiFormatter wrapping and locale direction,
 * DirectionalSpacing mapping start and end to left and right, LayoutSpan keeping one layout per
 * text, and the span-position helpers in SpanUtils.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextSupportTest {

    @Test
    public void bidiWrapIsolatesTextOfTheOtherDirection() {
        BidiFormatter ltr = BidiFormatter.getInstance();
        // In a left-to-right formatter, text judged to run the other way is wrapped in directional
        // control characters on both sides, same-direction text comes back unchanged, and null
        // stays null.
        assertEquals("\u200e\u202b\u05e9\u05dc\u05d5\u05dd\u202c\u200e", ltr.unicodeWrap("\u05e9\u05dc\u05d5\u05dd"));
        assertEquals("abc", ltr.unicodeWrap("abc"));
        assertNull(ltr.unicodeWrap((String) null));
        // A right-to-left formatter wraps even plain Latin letters, because they now run the other
        // way.
        assertEquals("\u200f\u202aabc\u202c\u200f", BidiFormatter.Builder.getInstance(true).unicodeWrap("abc"));
        assertTrue(BidiFormatter.isRtlLocale(new Locale("ar")));
        assertFalse(BidiFormatter.isRtlLocale(Locale.ENGLISH));
    }

    @Test
    public void relativeSpacingMapsStartAndEndByDirection() {
        DirectionalSpacing spacing = new DirectionalSpacing();
        spacing.setRtl(true);
        // Relative values follow the direction: start 1 and end 2 give left 2 in RTL and left 1 in
        // LTR, and start and end keep their values when the direction flips.
        spacing.setRelative(1, 2);
        assertEquals(1, spacing.getStart());
        assertEquals(2, spacing.getEnd());
        assertEquals(2, spacing.getLeft());
        spacing.setRtl(false);
        assertEquals(1, spacing.getLeft());
        assertEquals(1, spacing.getStart());
        assertEquals(2, spacing.getEnd());

        DirectionalSpacing absolute = new DirectionalSpacing();
        // Absolute values stay on their sides: left is still 3 after switching to RTL, and start
        // then reads the right side's 4.
        absolute.setAbsolute(3, 4);
        absolute.setRtl(true);
        assertEquals(3, absolute.getLeft());
        assertEquals(4, absolute.getStart());
    }

    @Test
    public void layoutSpanKeepsOneLayoutOnTheText() {
        SpannableString text = new SpannableString("abc");
        Layout first = new StaticLayout("abc", new TextPaint(), 100, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        Layout second = new StaticLayout("abc", new TextPaint(), 50, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        assertNull(LayoutSpan.find(text));
        LayoutSpan.attach(text, first);
        // A second attach replaces the first instead of stacking on it, so one span remains and
        // find returns the newer layout.
        LayoutSpan.attach(text, second);
        assertEquals(1, text.getSpans(0, 3, LayoutSpan.class).length);
        assertSame(second, LayoutSpan.find(text));
        assertTrue(SpanUtils.isSpanStartAt(0, text, text.getSpans(0, 3, LayoutSpan.class)[0]));
        // A plain String holds no spans, so it never reports a span ending at 3.
        assertFalse(SpanUtils.isSpanEndAt(3, "abc", second));
    }
}
