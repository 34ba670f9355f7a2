/*
 * Makes ValueAnimator checks null-tolerant: a null animator reads as neither running nor started.
 * Starting skips an animator that is null or already started.
 */
package app.resources;

import android.animation.ValueAnimator;

/**
 * Null-safe animator state checks.
 */
public final class AnimatorUtils {

    public static boolean isRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    public static boolean isActive(ValueAnimator animator) {
        return animator != null && animator.isStarted();
    }

    public static void startAnimator(ValueAnimator animator) {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }
}
