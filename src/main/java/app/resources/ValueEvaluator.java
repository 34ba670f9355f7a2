/*
 * Supplies a value for one Lottie keyframe frame. evaluate fills the shared helper with the
 * frame's values and passes the result of set to resolve. The base resolve ignores the frame and
 * returns the stored value, which is null after the no-argument constructor. Subclasses override
 * resolve to compute a value.
 */
package app.resources;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueEvaluator<T> {
    public final LottieFrameInfo<T> helper;
    public T value;
    public BaseKeyframeAnimation<?, ?> animation;

    public ValueEvaluator() {
        helper = new LottieFrameInfo<T>();
        this.value = null;
    }

    public ValueEvaluator(T value) {
        helper = new LottieFrameInfo<T>();
        this.value = value;
    }
    public T resolve(LottieFrameInfo<T> helper) {
        return value;
    }

    public final T evaluate(float current, float duration, T start, T target, float startProgress, float deltaTime, float range) {
        return resolve(helper.set(current, duration, start, target, startProgress, deltaTime, range));
    }

    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }

}
