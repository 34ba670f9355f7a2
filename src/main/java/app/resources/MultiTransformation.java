/*
 * Glide Transformation that applies several transformations in sequence, passing each one's output
 * resource to the next. It recycles intermediate resources along the way. Equality, hash and
 * disk-cache key are all built from the ordered list, so two instances are treated as the same
 * cache entry only when their transformations match in order.
 */
package app.resources;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements Transformation<T> {
    public final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty chain is rejected at construction, so transform always runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // The list keeps the caller's order, and that order decides both the output and the cache
        // key.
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
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;

        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(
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
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Transformation<T> transformation : transformations) {
            // Each transformation adds its own key in order, so reordering the chain changes the
            // cache key.
            transformation.updateDiskCacheKey(messageDigest);
        }
    }
}
