package app.resources;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * Runs the transformations in order, each one on the output of the one before. Equality, hash and
 * cache digest all follow that same ordered list.
 */
public class MultiTransformation<T> implements ImageTransformation<T> {
    public final Collection<? extends ImageTransformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(ImageTransformation<T>... transformations) {
        // An empty list would return the input unchanged and add nothing to the digest, so it is
        // rejected.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }

    @Override
    public ImageResource<T> transform(Context context, ImageResource<T> resource, int outWidth, int outHeight) {
        ImageResource<T> previous = resource;

        for (ImageTransformation<T> transformation : transformations) {
            ImageResource<T> transformed = transformation.transform(
                    context, previous, outWidth, outHeight);

            // 检查对象是否为空、与前一个对象不相等且与传入的resource对象不相等。
            // 如果满足条件，则释放前一个对象的资源，以避免内存泄漏。
            if (previous != null
                    && !previous.equals(resource)
                    && !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;
        }

        return previous;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The digest is the digests of the parts fed in order, so reordering the list changes the
        // cache key.
        for (ImageTransformation<T> transformation : transformations) {
            transformation.updateDigest(messageDigest);
        }
    }
}
