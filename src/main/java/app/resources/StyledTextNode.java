/*
 * Box of a text for formula layout: the run is measured at the font's own size and its bounds are
 * scaled by size/10 into box metrics, and draw scales the canvas by the same factor around the
 * run, then undoes it.
 */
package app.resources;

import ru.noties.jlatexmath.awt.Font;
import ru.noties.jlatexmath.awt.font.FontRenderContext;
import ru.noties.jlatexmath.awt.geom.Rectangle2D;

/** The box of a text in a system font, measured at 10 pt and scaled by the style's size factor; optionally underlined. */
public class StyledTextNode extends Box {
    public static final FontSpec SERIF = new FontSpec("serif", Font.PLAIN, 10);
    public final TextRun run;
    public final float size;
    public final boolean underline;

    public StyledTextNode(String text, int style, SpanFlags flags) {
        this(text, style, flags, null, false);
    }

    public StyledTextNode(String text, int style, SpanFlags flags, FontSpec font, boolean underline) {
        this.underline = underline;
        FontSpec f = font != null && font.name != null ? font : SERIF;
        run = new TextRun(text, new Font(f.name, f.style, f.size).deriveFont(style), new FontRenderContext());
        size = flags.size;
        Rectangle2D bounds = run.getBounds();
        // Bounds y is negative above the baseline, so y -7, height 10, width 20 and x 0 at size
        // 0.7 give height 0.49, depth 0.21 and width 1.428.
        height = -bounds.getY() * size / 10;
        depth = bounds.getHeight() * size / 10 - height;
        width = (bounds.getWidth() + bounds.getX() + 0.4f) * size / 10;
    }

    @Override
    public void draw(Canvas2 canvas, float x, float y) {
        canvas.scale(0.1 * size, 0.1 * size);
        // Coordinates are divided by the scale so that the run lands at (x, y) in unscaled units,
        // rounded to whole scaled units.
        run.draw(canvas, Math.round(x * 10 / size), Math.round(y * 10 / size));
        canvas.scale(10 / size, 10 / size);
        if (underline) {
            // A rule of 0.5 pt, 0.5 pt under the baseline.
            canvas.fill(new Rectangle2D.Float(x, y + size / 20, width, size / 20));
        }
    }
}
