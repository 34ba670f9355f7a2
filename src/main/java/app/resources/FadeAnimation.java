/*
 * Starts the dot at scale 0 and builds a one-second animator. Over keyframes at fractions 0 and 1,
 * the scale grows from 0 to 1 while an int value falls from 255 to 0.
 */
package app.resources;

import android.animation.ValueAnimator;

public class FadeAnimation extends DotBase {

    public FadeAnimation() {
        setScale(0f);
    }

    @Override
    public ValueAnimator createAnimator() {
        float[] array = new float[]{0f, 1f};
        return new AnimatorBuilder(this)
                .setKeyframes(array, 0F, 1F)
                .addInt(array, 255, 0)
                .setDuration(1000L)
                .setKeyTimes(array)
                .build();
    }
}
