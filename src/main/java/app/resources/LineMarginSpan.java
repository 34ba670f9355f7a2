/*
 * Draws a horizontal bar through the vertical middle of each line it spans, reaching from the
 * margin position to the canvas edge. Each draw copies the layout's paint into this span's own
 * Paint, then applies the theme's thematic break style. The bar's thickness follows the stroke
 * width of that styled paint.
 */
package app.resources;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;

/**
 * A {@link LeadingMarginSpan} that draws a line in the margin.
 */
public class LineMarginSpan implements LeadingMarginSpan {

    public final Rect rect;
    public final Paint paint;
    public final MarkwonTheme paintConfig;


    public LineMarginSpan(MarkwonTheme paintConfig) {
        this.paintConfig = paintConfig;
        rect = ObjectPools.obtainRect();
        paint = ObjectPools.obtainPaint();
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Reserves no width, so text is not indented and the bar is drawn across the line area.
        return 0;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint p, int x, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout layout) {

        int height = bottom - top;
        int y = top + (height / 2);


        // The incoming paint is copied first, so applying the break style changes only this span's
        // Paint and not the one the layout uses for text.
        paint.set(p);
        paintConfig.applyThematicBreakStyle(paint);
        int w = (int) (paint.getStrokeWidth() + 0.5f);

        // The bar is centred on y, the midpoint between top and bottom. For a stroke width of 3.2,
        // w = (int)3.7 = 3, and halfLineWidth = (int)(3 / 2.0 + 0.5) = 2, so the rect spans y-2 to
        // y+2.
        int halfLineWidth = (int) ((int) (w + 0.5f) / 2.0f + 0.5f);
        // A positive dir extends the bar from x right to the canvas width. Otherwise it runs
        // leftward, ending at x.
        if (dir > 0) {
            rect.set(x, y - halfLineWidth, canvas.getWidth(), y + halfLineWidth);
        } else {
            rect.set(x - canvas.getWidth(), y - halfLineWidth, x, y + halfLineWidth);
        }
        canvas.drawRect(rect, paint);
    }
}
