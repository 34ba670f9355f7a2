package app.resources;

import android.util.Property;

/**
 * A Float property set through an unboxed setter.
 */
public abstract class NamedFloatProperty<T> extends Property<T, Float> {

    public NamedFloatProperty(String name) {
        super(Float.class, name);
    }

    /**
     * Subclasses implement this one; the boxed setter forwards here.
     */
    public abstract void set(T object, float value);

    @Override
    public final void set(T object, Float value) {
        set(object, value.floatValue());
    }
}
