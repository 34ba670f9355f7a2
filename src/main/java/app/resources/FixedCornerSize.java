/*
 * Material corner size that ignores the shape bounds and always reports one fixed float. Two
 * instances are equal when their floats compare equal with ==, and the hash is computed from the
 * boxed float.
 */
package app.resources;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(final float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(final RectF bounds) {
        return this.size;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        final FixedCornerSize that = (FixedCornerSize)o;
        return this.size == that.size;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { this.size });
    }
}
