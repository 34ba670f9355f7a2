/*
 * Declares a drawing surface in the jlatexmath awt types: shapes from its geom package are filled
 * or outlined, text is drawn from char ranges, and the transform is changed by translate, rotate,
 * scale or a whole matrix.
 */
package app.resources;

import ru.noties.jlatexmath.awt.Color;
import ru.noties.jlatexmath.awt.Font;
import ru.noties.jlatexmath.awt.RenderingHints;
import ru.noties.jlatexmath.awt.Stroke;
import ru.noties.jlatexmath.awt.geom.Line2D;
import ru.noties.jlatexmath.awt.geom.Rectangle2D;
import ru.noties.jlatexmath.awt.geom.RoundRectangle2D;

/**
 * Adds colour, font, stroke, transform and rendering hint state and shape drawing on top of RenderTarget.
 */
public interface Canvas2 extends RenderTarget {
    void fill(Rectangle2D.Float rect);

    /**
     * Takes the six entries as ints in the order a, b, tx, then c, d, ty; callers holding doubles
     * need an explicit cast before calling.
     */
    void setMatrix(int a, int b, int tx, int c, int d, int ty);

    Color getColor();

    void draw(Line2D.Float line);

    void translate(double x, double y);

    void rotate(double rotationRadians, double x, double y);

    void draw(Rectangle2D.Float rect);

    void setClipRect(int x, int y, int refWid, int refHig, int bleedWid, int bleedHig);

    void draw(RoundRectangle2D.Float rect);

    void rotate(double rotationRadians);

    Font getFont();

    void setRenderingHints(RenderingHints hints);

    RenderingHints getRenderingHints();

    void scale(double sx, double sy);

    void setFont(Font font);

    void drawText(char[] chars, int start, int length, int x, int y);

    /**
     * Returns the transform as a CanvasState, the same type setTransform accepts, so a caller can
     * keep it here and restore it after drawing.
     */
    CanvasState getTransform();

    void setRenderingHint(RenderingHints.Key key, Object value);

    Stroke getStroke();

    void setStroke(Stroke stroke);

    void setColor(Color color);

    void setTransform(CanvasState transform);
}
