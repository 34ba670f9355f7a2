/*
 * Counts how many holders share a Glide resource and reports when that count returns to zero.
 * acquire adds one, and release takes one away; the release that reaches zero calls the listener
 * with the key after the lock is left. recycle is allowed only with no holders and only once, and
 * it passes on to the wrapped resource only when that resource is recyclable.
 */
package app.resources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps a resource with an acquire count; the last release hands it to the listener under its key.
 */
public class CachedResource<Z> implements Resource<Z> {
    public final Resource<Z> resource;
    public final boolean isCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final ResourceListener listener;
    /**
     * Guarded by this object's lock. For example, two acquire calls and one release leave 1 and
     * fire no callback.
     */
    public int acquired;
    public boolean isRecycled;

    public CachedResource(Resource<Z> resource, boolean isCacheable, boolean isRecyclable, Key key, ResourceListener listener) {
        this.resource = Assertions.checkNotNull(resource);
        this.isCacheable = isCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = Assertions.checkNotNull(listener);
    }

    public Resource<Z> getResource() {
        return resource;
    }

    public boolean isCacheable() {
        return isCacheable;
    }

    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        // Set even when the wrapped resource is not recyclable, so a later acquire or recycle
        // still throws.
        isRecycled = true;
        if (isRecyclable) {
            resource.recycle();
        }
    }

    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        ++acquired;
    }

    public void release() {
        boolean last;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            // Only the call that takes the count from 1 to 0 sets last; a further release finds 0
            // and throws.
            last = --acquired == 0;
        }
        if (last) {
            // Runs after the synchronized block, so the listener is called without this object's
            // lock held.
            listener.onResourceReleased(key, this);
        }
    }

    public interface ResourceListener {
        void onResourceReleased(Key key, CachedResource<?> resource);
    }
}
