/*
 * Draws a ring of child drawables by turning the canvas about the bounds' centre before each one,
 * and passes colour, bounds, start and stop on to every child. The children come from createDots,
 * which the constructor calls. A subclass's createDots therefore runs before that subclass's own
 * fields are initialised. The ring counts as running while any child or the ring itself runs.
 */
package app.resources;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A ring of dots: each dot sits at the top of the square bounds and is drawn turned by i/n of a full circle.
 * Start, stop and colour go to every dot.
 */
public abstract class AnimatorBase extends TransformDrawable {

    public final TransformDrawable[] dots;
    public int color;

    public AnimatorBase() {
        // createDots runs inside the super constructor, so it must not rely on fields that the
        // subclass sets.
        dots = createDots();
        for (TransformDrawable dot : dots) {
            // Redraw requests from each dot go to this ring, which is drawing them.
            dot.setCallback(this);
        }
    }

    public abstract TransformDrawable[] createDots();

    @Override
    public void setColor(int color) {
        this.color = color;
        for (TransformDrawable dot : dots) {
            dot.setColor(color);
        }
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void drawContent(Canvas canvas) {
        Rect bounds = getBounds();
        for (int i = 0; i < dots.length; i++) {
            int count = canvas.save();
            // Dot i is turned i/n of a full turn. With 8 dots, dot 3 turns 135 degrees. Save and
            // restore keep the turns from adding up across dots.
            canvas.rotate(i * 360f / dots.length, bounds.centerX(), bounds.centerY());
            dots[i].draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect square = getSquareBounds(bounds);
        // The radius is side·π/3.6/n, cut down to an int. A 360 px square with 12 dots gives
        // 360·3.14159/3.6/12 ≈ 26.18, so 26.
        int radius = (int) (square.width() * Math.PI / 3.6f / dots.length);
        for (TransformDrawable dot : dots) {
            dot.setBounds(bounds);
            // Each dot keeps the full bounds but is clipped to a box 2·radius wide and tall,
            // centred on the square's top edge.
            dot.setClipBounds(square.centerX() - radius, square.top, square.centerX() + radius, square.top + radius * 2);
        }
    }

    @Override
    public void start() {
        super.start();
        for (TransformDrawable dot : dots) {
            dot.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (TransformDrawable dot : dots) {
            dot.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (TransformDrawable dot : dots) {
            if (dot.isRunning()) {
                return true;
            }
        }
        return super.isRunning();
    }

    @Override
    public ValueAnimator createAnimator() {
        // The ring has no animator of its own. Its motion comes only from the dots, through the
        // loops above.
        return null;
    }
}
