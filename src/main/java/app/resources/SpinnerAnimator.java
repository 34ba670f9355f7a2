/*
 * Builds a spinner of 12 dots, each starting at scale 0, with start delays of i * 100.
 */
package app.resources;

import android.animation.ValueAnimator;

public class SpinnerAnimator extends AnimatorBase {

    @Override
    public TransformDrawable[] createDots() {
        SpinnerDot[] list = new SpinnerDot[12];
        for (int i = 0; i < list.length; i++) {
            list[i] = new SpinnerDot();
            // Delays run from 0 to 1100, all within one 1200 ms cycle, so the dots are offset
            // across it.
            list[i].setStartDelay(i * 100);
        }
        return list;
    }

    public class SpinnerDot extends DotBase {

        public SpinnerDot() {
            setScale(0.0F);
        }

        @Override
        public ValueAnimator createAnimator() {
            float[] fractions = new float[]{0.0F, 0.5F, 1.0F};
            // Each dot's value is 0 at the start, rises to 1 at the midpoint and returns to 0 at
            // the end of 1200 ms.
            return new AnimatorBuilder(this)
                    .setKeyframes(
                            fractions,
                            new Float[]{0.0F, 1.0F, 0.0F})
                    .setDuration(1200L)
                    .setKeyTimes(fractions)
                    .build();
        }
    }
}
