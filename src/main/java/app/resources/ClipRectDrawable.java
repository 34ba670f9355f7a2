/*
 * Draws a MaterialShapeDrawable whose stroke leaves out one rectangle. The rectangle lives in
 * ClipRectState; the constructor passes that state to the superclass and also keeps it in
 * clipState. The factories and newDrawable all build a ClipOutDrawable, which applies the cut in
 * drawStrokeShape. Drawables made by newDrawable share one state and one RectF until mutate puts a
 * copy in clipState.
 */
package app.resources;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ClipRectDrawable extends MaterialShapeDrawable {

    public static final class ClipRectState extends MaterialShapeDrawable.MaterialShapeDrawableState {

        public final RectF clipRect;

        public ClipRectState(ShapeAppearanceModel shapeModel, RectF clipRect) {
            super(shapeModel, null);
            this.clipRect = clipRect;
        }

        /**
         * The copy gets its own RectF, so setClipRect on a mutated drawable leaves other's
         * rectangle alone.
         */
        public ClipRectState(ClipRectState other) {
            super(other);
            this.clipRect = new RectF(other.clipRect);
        }

        @Override
        public Drawable newDrawable() {
            // The new drawable wraps this same state, not a copy, so an in-place setClipRect on
            // either drawable shows in both.
            MaterialShapeDrawable drawable = createFromState(this);
            drawable.invalidateSelf();
            return drawable;
        }
    }

    public ClipRectState clipState;

    public static ClipRectDrawable createFromState(final ClipRectState state) {
        return createClipOutDrawable(state);
    }

    public static ClipRectDrawable createClipOutDrawable(final ClipRectState state) {
        return new ClipOutDrawable(state);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static class ClipOutDrawable extends ClipRectDrawable {

        public ClipOutDrawable(ClipRectState state) {
            super(state);
        }

        @Override
        public void drawStrokeShape(Canvas canvas) {
            // RectF.isEmpty is true when left >= right or top >= bottom. A cleared (0,0,0,0) rect
            // therefore draws the stroke unclipped, and so does (10,0,10,50).
            if (clipState.clipRect.isEmpty()) {
                super.drawStrokeShape(canvas);
            } else {
                // save and restore bracket the clip so that it does not carry over to whatever is
                // drawn after the stroke.
                canvas.save();
                canvas.clipOutRect(clipState.clipRect);
                super.drawStrokeShape(canvas);
                canvas.restore();
            }
        }
    }


    /**
     * A null shapeModel gets a fresh ShapeAppearanceModel, and the clip starts empty.
     */
    public static ClipRectDrawable createEmpty(final ShapeAppearanceModel shapeModel) {
        return createClipOutDrawable(new ClipRectState(
            shapeModel == null ? new ShapeAppearanceModel() : shapeModel, new RectF()));
    }

    @Override
    public Drawable mutate() {
        // Only clipState is replaced with a copy; the state held by the superclass is left as it
        // is.
        clipState = new ClipRectState(clipState);
        return this;
    }

    public boolean hasClipRect() {
        return !clipState.clipRect.isEmpty();
    }

    public void clearClipRect() {
        setClipRect(0, 0, 0, 0);
    }

    public void setClipRect(float left, float top, float right, float bottom) {
        // Edges are compared one by one, so an unchanged rectangle neither writes the RectF nor
        // calls invalidateSelf.
        if (left != clipState.clipRect.left || top != clipState.clipRect.top
            || right != clipState.clipRect.right
            || bottom != clipState.clipRect.bottom) {
            // The RectF is changed in place, so every drawable still sharing this state sees the
            // new edges.
            clipState.clipRect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public void setClipRect(RectF rect) {
        setClipRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public ClipRectDrawable(ClipRectState state) {
        super(state);
        this.clipState = state;
    }
}
