package app.resources;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

/**
 * A {@link Content} object that can draw itself with a matrix and can transform
 * a bound rectangle by an arbitrary matrix.
 */
public interface BoundsRenderer extends Content
{
    /**
     * Draws this object in the given canvas with given matrix.
     *
     * @param canvas the canvas to draw this object in.
     * @param matrix the matrix to transform this object dimension with.
     */
    void drawWithMatrix(Canvas canvas, Matrix matrix, int color);

    /**
     * Transforms given bound rectangle with given matrix.
     *
     * @param boundRect     the rect to transform
     * @param matrix        the matrix used to transform given rect
     */
    void transformBounds(RectF boundRect, Matrix matrix, boolean cloneBoundRect);
}
