package app.resources;

import ru.noties.jlatexmath.awt.Color;
import ru.noties.jlatexmath.awt.Font;
import ru.noties.jlatexmath.awt.geom.Rectangle2D;

/**
 * Adds paint, transform, clip and path state on top of RenderTarget.
 */
public interface Canvas2 extends RenderTarget {
    void setShader(Rectangle2D.Float widgetId);

    /**
     * Matrix entries are given row by row (a, b, tx, then c, d, ty), all as ints.
     */
    void setMatrix(int a, int b, int tx, int c, int d, int ty);

    Color getTransform();

    void setImageFilter(ImageFilter filter);

    void scale(double v, double window);

    void rotate(double rotationRadians, double x, double y);

    void setColorFilter(Rectangle2D.Float filter);

    /**
     * Takes six ints: a position, a reference size and a bleed size.
     */
    void setClipRect(int x, int y, int refWid, int refHig, int bleedWid, int bleedHig);

    void setTypeface(FloatRoundRect rYX);

    void setStrokeWidth(double scaledPixels);

    Font getPaint();

    void drawPath(Edge path);

    Edge getPath();

    void moveTo(double x, double y);

    void setPaint(Font paint);

    void drawText(char[] chars, int start, int length, int x, int y);

    CanvasState getClipBounds();

    void fillPath(Edge.PathBuilder columnPath, Object columnPaint);

    ImageSource getSource();

    void setSource(ImageSource buffer);

    void setTransform(Color transform);

    void setClipBounds(CanvasState bounds);
}
