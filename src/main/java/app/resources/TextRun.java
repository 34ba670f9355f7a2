/*
 * Stores text as chars along with its font, and measures its pixel bounds once at construction
 * through an Android Paint set to the font's typeface and size. draw then writes the chars at the
 * given offset using that font.
 */
package app.resources;

import android.graphics.Paint;
import android.graphics.Rect;

import ru.noties.jlatexmath.awt.Font;
import ru.noties.jlatexmath.awt.font.FontRenderContext;
import ru.noties.jlatexmath.awt.geom.Rectangle2D;

public class TextRun {
    public final char[] chars;
    public final Font font;
    public final Rectangle2D bounds;

    public TextRun(String text, Font font, FontRenderContext options) {
        this.chars = text.toCharArray();
        this.font = font;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font.typeface());
        paint.setTextSize(font.size());
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // getTextBounds measures relative to the baseline origin, so top is usually negative for
        // text above the baseline. left and top become the rectangle's corner.
        this.bounds = new Rectangle2D.Float(bounds.left, bounds.top, bounds.width(), bounds.height());
    }

    public void draw(Canvas2 g, int offsetX, int offsetY) {
        Font previousFont = g.getFont();
        // Compares by identity; the font is switched in and restored only when it differs from
        // the current one.
        boolean fontDiffers = previousFont != font;
        if (fontDiffers) {
            g.setFont(font);
        }
        g.drawText(chars, 0, chars.length, offsetX, offsetY);
        if (fontDiffers) {
            g.setFont(previousFont);
        }
    }

    public Rectangle2D getBounds() {
        return bounds;
    }
}
