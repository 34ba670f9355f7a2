package app.resources;

public class ValueEvaluator<T> {
    public final Resolver<T> helper;
    public T value;
    public Animation<?, ?> animation;

    public ValueEvaluator() {
        helper = new Resolver<T>();
        this.value = null;
    }

    public ValueEvaluator(T value) {
        helper = new Resolver<T>();
        this.value = value;
    }
    /**
     * The base version ignores the interpolated result and returns the stored value. evaluate
     * therefore yields that fixed value unless this is overridden.
     */
    public T resolve(Resolver<T> helper) {
        return value;
    }

    public final T evaluate(float current, float duration, T start, T target, float startProgress, float deltaTime, float range) {
        return resolve(helper.interpolate(current, duration, start, target, startProgress, deltaTime, range));
    }

    public final void setAnimation(Animation<?, ?> movement) {
        this.animation = movement;
    }

}
