/*
 * Renders custom drawables and views into real bitmaps under Robolectric's native graphics mode,
 * then checks chosen pixels and measured sizes. The draw helper sets square bounds and paints into
 * an ARGB bitmap, so pixel coordinates map directly to drawable coordinates.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawablesAndViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(android.graphics.drawable.Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void clipRectCutsTheOutlineUntilCleared() {
        ClipRectDrawable drawable = ClipRectDrawable.createEmpty(null);
        // A transparent fill leaves only the 4-pixel red stroke, so a pixel on the top edge is red
        // unless it is clipped.
        drawable.setFillColor(ColorStateList.valueOf(Color.TRANSPARENT));
        drawable.setStroke(4f, Color.RED);
        assertFalse(drawable.hasClipRect());
        drawable.setClipRect(20, 0, 40, 10);
        assertTrue(drawable.hasClipRect());
        Bitmap cut = draw(drawable, 60);
        // (30, 1) lies inside the clip rect spanning x 20 to 40 and y 0 to 10, so the stroke is
        // cut there. (10, 1) lies outside and stays red.
        assertEquals(0, Color.alpha(cut.getPixel(30, 1)));
        assertEquals(Color.RED, cut.getPixel(10, 1));

        drawable.clearClipRect();
        assertFalse(drawable.hasClipRect());
        assertEquals(Color.RED, draw(drawable, 60).getPixel(30, 1));

        // A copy made from the constant state and then mutated has its own clip state, so clipping
        // the copy leaves the original unclipped.
        ClipRectDrawable copy = (ClipRectDrawable) drawable.getConstantState().newDrawable().mutate();
        copy.setClipRect(20, 0, 40, 10);
        assertFalse(drawable.hasClipRect());
    }

    @Test
    public void pointerFillsADownwardArrow() {
        Bitmap arrow = draw(new PointerDrawable(), 225);
        // In a 225-pixel square, column 112 is the centre, which is where the stem and the tip
        // lie.
        assertEquals(255, Color.alpha(arrow.getPixel(112, 20)));   // stem
        assertEquals(255, Color.alpha(arrow.getPixel(112, 215)));  // near the tip
        assertEquals(0, Color.alpha(arrow.getPixel(20, 20)));      // beside the stem
    }

    @Test
    public void blurredBackgroundSoftensAnEdge() {
        int[] pixels = new int[80 * 80];
        for (int i = 0; i < pixels.length; i++) {
            // Columns 0 to 39 are black and columns 40 to 79 are white, so the only edge is in the
            // middle.
            pixels[i] = i % 80 < 40 ? Color.BLACK : Color.WHITE;
        }
        View view = new View(context);
        BlurredBackground blur = new BlurredBackground(view, 0);
        blur.sourceBitmap = Bitmap.createBitmap(pixels, 80, 80, Bitmap.Config.ARGB_8888);
        blur.applyBlur();

        Bitmap out = ((BitmapDrawable) view.getBackground()).getBitmap();
        // The blurred bitmap is a quarter of the source width: 80 / 4 = 20.
        assertEquals(20, out.getWidth());
        assertEquals(Color.BLACK, out.getPixel(0, 10));
        assertEquals(Color.WHITE, out.getPixel(19, 10));
        // The outer columns keep their pure colours, while the middle column mixes black and
        // white.
        int edge = Color.red(out.getPixel(10, 10));
        assertTrue(edge > 40 && edge < 215);
    }

    @Test
    public void arcLabelIsAtLeast36DpWideAndATallerPin() {
        ArcLabelView small = new ArcLabelView(context, 10f, Color.BLACK, Color.WHITE, "7");
        // A MeasureSpec of zero is UNSPECIFIED, so the view chooses its own size.
        small.measure(0, 0);
        assertEquals(36, small.getMeasuredWidth());
        // The height is the width times 1.2, truncated: 36 * 1.2 = 43.2, which gives 43.
        assertEquals(43, small.getMeasuredHeight());
        // Drawing at the measured size checks that drawing completes without throwing.
        small.draw(new Canvas(Bitmap.createBitmap(36, 43, Bitmap.Config.ARGB_8888)));

        ArcLabelView wide = new ArcLabelView(context, 40f, Color.BLACK, Color.WHITE, "1234567890");
        wide.measure(0, 0);
        assertTrue(wide.getMeasuredWidth() > 100);
        // A long label grows past the minimum width, and its height still follows arcWidth * 1.2.
        assertEquals((int) (wide.arcWidth * 1.2f), wide.getMeasuredHeight());
    }
}
