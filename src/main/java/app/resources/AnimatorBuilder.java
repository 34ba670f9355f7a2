/*
 * Collects keyframe tracks for a drawable's SCALE and ALPHA properties. build then turns them into
 * an ObjectAnimator that repeats forever, with the set duration (2000 ms by default). The calls
 * chain, and each setKeyframes or addInt call adds one more holder, so a second call adds a second
 * track. setKeyTimes must come before build. Otherwise the interpolator is null, which
 * ValueAnimator treats as linear.
 */
package app.resources;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an endlessly repeating keyframe animator over a drawable's scale and alpha.
 */
public class AnimatorBuilder {

    public final TransformDrawable sprite;
    public final List<PropertyValuesHolder> holders = new ArrayList<>();
    public TimeInterpolator interpolator;
    public long duration = 2000L;

    public AnimatorBuilder(TransformDrawable sprite) {
        this.sprite = sprite;
    }

    public AnimatorBuilder setKeyframes(float[] fractions, Float... scale) {
        Keyframe[] frames = new Keyframe[scale.length];
        for (int i = 0; i < scale.length; i++) {
            // fractions must have at least as many entries as there are values, because
            // fractions[i] is the time of value i.
            frames[i] = Keyframe.ofFloat(fractions[i], scale[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(TransformDrawable.SCALE, frames));
        return this;
    }

    public AnimatorBuilder addInt(float[] fractions, int... alpha) {
        Keyframe[] frames = new Keyframe[alpha.length];
        for (int i = 0; i < alpha.length; i++) {
            frames[i] = Keyframe.ofInt(fractions[i], alpha[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(TransformDrawable.ALPHA, frames));
        return this;
    }

    public AnimatorBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Eases in and out within each span between two of the given fractions.
     */
    public AnimatorBuilder setKeyTimes(final float[] fractions) {
        final PathInterpolator ease = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
        interpolator = input -> {
            for (int i = 0; i < fractions.length - 1; i++) {
                float start = fractions[i], span = fractions[i + 1] - start;
                // Each span between neighbouring fractions gets its own ease-in-out, and
                // zero-width spans are skipped. For fractions {0, 0.5, 1} and input 0.25, the span
                // is 0.5 and the local time is 0.5. ease(0.5) is 0.5 because the curve is
                // symmetric, so the result is 0 + 0.5·0.5 = 0.25.
                if (input >= start && input <= fractions[i + 1] && span > 0) {
                    return start + ease.getInterpolation((input - start) / span) * span;
                }
            }
            // Input outside every span, or a list with fewer than two fractions, is eased over the
            // whole duration.
            return ease.getInterpolation(input);
        };
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(interpolator);
        return animator;
    }
}
