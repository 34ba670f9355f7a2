package app.resources;

import android.util.Property;

/**
 * An Integer property set through an unboxed setter.
 */
public abstract class NamedIntProperty<T> extends Property<T, Integer> {

    public NamedIntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * Subclasses implement this one; the boxed setter forwards here.
     */
    public abstract void set(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        set(object, value.intValue());
    }
}
