/*
 * Drawable that fills a downward-pointing arrow with the inherited paint, scaled to its bounds.
 * The arrow's path is rebuilt only when the bounds change size, tracked through cachedWidth and
 * cachedHeight, and is reused on every other draw.
 */
package app.resources;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class PointerDrawable extends PaintedDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Both caches start at 0, which forces a build on the first draw with non-empty bounds;
        // 0x0 bounds draw the still-empty path.
        if (cachedWidth != width || cachedHeight != height) {
            // The stem is 30/225 of the width in integer math, e.g. width 225 gives 30 and width
            // 100 gives 13.
            int stemWidth =  30 * width / 225;
            path.reset();
            // Offsets for the 45-degree arrowhead edges: the stem width multiplied and divided by
            // sqrt(0.5), e.g. a stem of 30 gives about 21.2 and 42.4.
            float stemDiagBorderEdge = stemWidth * (float) Math.sqrt(0.5);
            float baseDiagBorderEdge = stemWidth / (float) Math.sqrt(0.5);
            // The path starts at the tip at bottom centre, goes out to the left wing, in along the
            // head's inner edge to the stem, up the stem's left side, across the top, down the
            // right side, then out to the right wing and closes back at the tip.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(stemDiagBorderEdge, height / 2f - stemDiagBorderEdge);
            path.lineTo(width / 2f - stemWidth / 2f, height - baseDiagBorderEdge - stemWidth / 2f);
            path.lineTo(width / 2f - stemWidth / 2f, 0);
            path.lineTo(width / 2f + stemWidth / 2f, 0);
            path.lineTo(width / 2f + stemWidth / 2f, height - baseDiagBorderEdge - stemWidth / 2f);
            path.lineTo(width - stemDiagBorderEdge, height / 2f - stemDiagBorderEdge);
            path.lineTo(width, height / 2f);
            path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
