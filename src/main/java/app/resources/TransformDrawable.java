/*
 * Abstract animated drawable that keeps transform values (pixel or fractional translation, scale,
 * flat rotation, camera rotation about X and Y) plus an alpha, and applies the transforms to the
 * canvas around a pivot before a subclass draws its content. The static Property objects expose
 * these values so an animator can change them. The animator comes from the subclass's
 * createAnimator, is kept after first creation, and on every frame invalidates this drawable
 * through the host callback. Bounds changes store new clip bounds and move the pivot to their
 * center; stop() ends an active animator and resets the transforms.
 */
package app.resources;

import android.animation.ValueAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 *  Base class representing a drawing based on an animator that can transform the given canvas before drawing.
 */
public abstract class TransformDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener,
        Animatable, Drawable.Callback {

    /**
     * Shared empty rectangle used as clipBounds until the first bounds change; setClipBounds
     * replaces the reference with a new Rect rather than writing into this one.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();

    /**
     * Each Property pairs a name with a getter and setter on this class, so a property-based
     * animator can drive that value; float properties wrap the float fields, int properties the
     * int ones.
     */
    public static final Property<TransformDrawable, Float> TRANSLATE_X_PERCENTAGE =
            new NamedFloatProperty<TransformDrawable>("translateXPercentage") {
                @Override
                public void set(TransformDrawable object, float value) {
                    object.setTranslateXPercentage(value);
                }

                @Override
                public Float get(TransformDrawable object) {
                    return object.getTranslateXPercentage();
                }
            };
    /**
     * Animating SCALE also sets scaleX and scaleY, since setScale writes all three.
     */
    public static final Property<TransformDrawable, Float> SCALE =
            new NamedFloatProperty<TransformDrawable>("scale") {
                @Override
                public void set(TransformDrawable object, float value) {
                    object.setScale(value);
                }

                @Override
                public Float get(TransformDrawable object) {
                    return object.getScale();
                }
            };
    public static final Property<TransformDrawable, Float> SCALE_X =
            new NamedFloatProperty<TransformDrawable>("scaleX") {
                @Override
                public void set(TransformDrawable object, float value) {
                    object.setScaleX(value);
                }

                @Override
                public Float get(TransformDrawable object) {
                    return object.getScaleX();
                }
            };
    public static final Property<TransformDrawable, Float> SCALE_Y =
            new NamedFloatProperty<TransformDrawable>("scaleY") {
                @Override
                public void set(TransformDrawable object, float value) {
                    object.setScaleY(value);
                }

                @Override
                public Float get(TransformDrawable object) {
                    return object.getScaleY();
                }
            };
    public static final Property<TransformDrawable, Float> TRANSLATE_Y_PERCENTAGE =
            new NamedFloatProperty<TransformDrawable>("translateYPercentage") {
                @Override
                public void set(TransformDrawable object, float value) {
                    object.setTranslateYPercentage(value);
                }

                @Override
                public Float get(TransformDrawable object) {
                    return object.getTranslateYPercentage();
                }
            };
    public static final Property<TransformDrawable, Integer> TRANSLATE_X =
            new NamedIntProperty<TransformDrawable>("translateX") {
                @Override
                public void set(TransformDrawable object, int value) {
                    object.setTranslateX(value);
                }

                @Override
                public Integer get(TransformDrawable object) {
                    return object.getTranslateX();
                }
            };
    public static final Property<TransformDrawable, Integer> TRANSLATE_Y =
            new NamedIntProperty<TransformDrawable>("translateY") {
                @Override
                public void set(TransformDrawable object, int value) {
                    object.setTranslateY(value);
                }

                @Override
                public Integer get(TransformDrawable object) {
                    return object.getTranslateY();
                }
            };
    public static final Property<TransformDrawable, Integer> ROTATE_X =
            new NamedIntProperty<TransformDrawable>("rotateX") {
                @Override
                public void set(TransformDrawable object, int value) {
                    object.setRotateX(value);
                }

                @Override
                public Integer get(TransformDrawable object) {
                    return object.getRotateX();
                }
            };
    public static final Property<TransformDrawable, Integer> ROTATE_Y =
            new NamedIntProperty<TransformDrawable>("rotateY") {
                @Override
                public void set(TransformDrawable object, int value) {
                    object.setRotateY(value);
                }

                @Override
                public Integer get(TransformDrawable object) {
                    return object.getRotateY();
                }
            };
    public static final Property<TransformDrawable, Integer> ROTATE =
            new NamedIntProperty<TransformDrawable>("rotate") {
                @Override
                public void set(TransformDrawable object, int value) {
                    object.setRotate(value);
                }

                @Override
                public Integer get(TransformDrawable object) {
                    return object.getRotate();
                }
            };
    /**
     * Only stores the value; this class never reads alpha while drawing.
     */
    public static final Property<TransformDrawable, Integer> ALPHA =
            new NamedIntProperty<TransformDrawable>("alpha") {
                @Override
                public void set(TransformDrawable object, int value) {
                    object.setAlpha(value);
                }

                @Override
                public Integer get(TransformDrawable object) {
                    return object.getAlpha();
                }
            };

    /**
     * Null until getAnimator first gets one from createAnimator; kept after stop(), so a later
     * start() reuses the same animator.
     */
    public ValueAnimator animator;
    /**
     * 1 means no scaling; draw() reads only scaleX and scaleY, which setScale keeps in step with
     * this.
     */
    public float scale = 1f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    /**
     * 0xFF is 255, the fully opaque end of the 0 to 255 alpha range.
     */
    public int alpha = 0xFF;
    /**
     * Degrees of camera rotation about the X axis; rotateY likewise about Y, and rotate is the
     * flat canvas rotation in degrees.
     */
    public int rotateX;
    public int rotateY;
    /**
     * Pixel offsets; when one is 0, draw() falls back to the matching percentage of the bounds
     * size.
     */
    public int translateX;
    public int translateY;
    public int rotate;
    /**
     * Fractions of the bounds width or height, e.g. 0.5 on a 200-pixel width shifts by 100 pixels.
     */
    public float translateXPercentage;
    public float translateYPercentage;
    /** Delay before the animation starts. */
    public int startDelay;
    /**
     * Pivot for scaling and both kinds of rotation; setClipBounds moves it to the clip center, so
     * it stays at 0,0 until the first bounds change.
     */
    public float pivotX;
    public float pivotY;
    /**
     * Scratch matrix refilled from the camera on each draw that has a camera rotation.
     */
    public Matrix matrix;
    public Camera camera;
    public Rect clipBounds = EMPTY_BOUNDS;

    public TransformDrawable() {
        super();
        camera = new Camera();
        matrix = new Matrix();
    }

    public abstract int getColor();

    @Override
    public void draw(Canvas canvas) {
        // A non-zero pixel offset wins over the percentage: with width 200, translateX 0 and
        // translateXPercentage 0.25 the shift is 50, while with translateX 30 it is 30; the int
        // cast truncates.
        int clipTranslateX = getTranslateX() == 0 ? (int) (getBounds().width() * getTranslateXPercentage()) : getTranslateX();

        int clipTranslateY = getTranslateY() == 0 ? (int) (getBounds().height() * getTranslateYPercentage()) : getTranslateY();

        // Canvas calls compose, so content is first turned by the camera, then rotated, then
        // scaled about the pivot, and finally shifted.
        canvas.translate(clipTranslateX, clipTranslateY);
        canvas.scale(getScaleX(), getScaleY(), getPivotX(), getPivotY());
        canvas.rotate(getRotate(), getPivotX(), getPivotY());
        // Camera work is skipped when both camera angles are 0.
        if (getRotateX() != 0 || getRotateY() != 0) {
            // save and restore leave the camera's own state unchanged, so its rotations don't pile
            // up from frame to frame.
            camera.save();
            camera.rotateX(getRotateX());
            camera.rotateY(getRotateY());
            camera.getMatrix(matrix);
            // Camera rotation turns about the origin; shifting by minus the pivot before and by
            // the pivot after makes it turn about the pivot, so a pivot at (50, 50) stays fixed.
            matrix.preTranslate(-getPivotX(), -getPivotY());
            matrix.postTranslate(getPivotX(), getPivotY());
            camera.restore();
            canvas.concat(matrix);
        }

        drawContent(canvas);
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Subclasses can override applyBounds; the default turns the new bounds into clip bounds
        // with a centered pivot.
        applyBounds(bounds);
    }

    public void applyBounds(Rect bounds) {
        setClipBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stores the value only; no invalidate is requested here.
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }


    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Sets start delay that should be implemented before starting animation.
     *
     * @param delay the time before starting animation.
     * @return this drawable, allowing 'fluent' interface calls.
     */
    public TransformDrawable setStartDelay(int delay) {
        // Read by getAnimator, so a new delay takes effect at the next start() rather than on an
        // animator already running.
        this.startDelay = delay;
        return this;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame asks the host to redraw; with no callback set, the animator runs but nothing
        // is redrawn.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public boolean isRunning() {
        return AnimatorUtils.isRunning(animator);
    }

    @Override
    public void start() {
        // Returns early while the animator is active, so repeated start() calls add no extra
        // update listener; a null from createAnimator means nothing starts.
        if (AnimatorUtils.isActive(animator)) {
            return;
        }
        animator = getAnimator();
        if (animator == null) {
            return;
        }
        AnimatorUtils.startAnimator(animator);
        // Requests a first draw right away instead of waiting for a frame update.
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (AnimatorUtils.isActive(animator)) {
            // Update listeners are removed before end(), so the final value end() applies triggers
            // no redraw from this drawable; reset() then restores scale, rotations and
            // translations.
            animator.removeAllUpdateListeners();
            animator.end();
            reset();
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // As a Drawable.Callback, a redraw request from any drawable that uses this as its
        // callback redraws this one; scheduling requests are ignored.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Do nothing
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // Do nothing
    }

    public abstract ValueAnimator createAnimator();

    public ValueAnimator getAnimator() {
        // createAnimator is called again only while the field is still null; every call here adds
        // this as an update listener again and applies startDelay.
        if (animator == null) {
            animator = createAnimator();
        }
        if (animator != null) {
            animator.addUpdateListener(this);
            animator.setStartDelay(startDelay);
        }
        return animator;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setRotateX(int rotateX) {
        this.rotateX = rotateX;
    }

    public void setRotateY(int rotateY) {
        this.rotateY = rotateY;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getRotateX() {
        return rotateX;
    }

    public int getRotateY() {
        return rotateY;
    }

    public int getRotate() {
        return rotate;
    }

    public int getTranslateX() {
        return translateX;
    }

    public void setTranslateX( int translateX) {
        this.translateX = translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    public void setTranslateY(int translateY) {
        this.translateY = translateY;
    }

    public float getTranslateXPercentage() {
        return translateXPercentage;
    }

    public void setTranslateXPercentage( float translateXPercentage) {
        this.translateXPercentage = translateXPercentage;
    }

    public float getTranslateYPercentage() {
        return translateYPercentage;
    }

    public void setTranslateYPercentage( float translateYPercentage) {
        this.translateYPercentage = translateYPercentage;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Overwrites both axis scales, so any separate scaleX or scaleY value is lost.
        setScaleX(scale);
        setScaleY(scale);
    }

    public Rect getClipBounds() {
        return clipBounds;
    }

    /**
     * Set the clip bound in which this drawable can render itself
     *
     * @param left      the left edge of the clip bounds
     * @param top       the top edge of the clip bounds
     * @param right     the right edge of the clip bounds
     * @param bottom    the bottom edge of the clip bounds
     */
    public void setClipBounds(int left, int top, int right, int bottom) {
        // A new Rect each time; the pivot goes to its center, e.g. (0, 0, 100, 60) gives a pivot
        // of (50, 30).
        this.clipBounds = new Rect(left, top, right, bottom);
        //在clipBounds矩形中，传入矩形中心位置
        setPivotX(getClipBounds().centerX());
        setPivotY(getClipBounds().centerY());
    }

    public void reset() {
        // Restores the identity transforms; alpha, pivot, clip bounds and startDelay are kept.
        setScale(1f);
        rotateX = 0;
        rotateY = 0;
        translateX = 0;
        translateY = 0;
        rotate = 0;
        translateXPercentage = 0f;
        translateYPercentage = 0f;
    }

    public Rect getSquareBounds(Rect bounds) {
        // Largest square centered in bounds; the halves use integer division, so (0, 0, 200, 101)
        // gives center (100, 50), minEdge 101 and square (50, 0, 150, 100), one pixel short of
        // minEdge.
        int minEdge = Math.min(bounds.width(), bounds.height());
        int cX = bounds.centerX();
        int cY = bounds.centerY();
        return new Rect(cX - minEdge / 2, cY - minEdge / 2, cX + minEdge / 2, cY + minEdge / 2);
    }

    public abstract void setColor(int color);

}
