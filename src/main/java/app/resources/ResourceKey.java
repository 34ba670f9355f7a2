/*
 * Immutable composite key built from an object plus width, height, sequence and priority, where -1
 * marks any unset number; equality and hashing cover all five fields.
 */
package app.resources;

@Deprecated
public class ResourceKey {
    public final Object key;
    public final int width;
    public final int height;
    public final long sequence;
    public final int priority;

    public ResourceKey(ResourceKey other) {
        this.key = other.key;
        this.width = other.width;
        this.height = other.height;
        this.sequence = other.sequence;
        this.priority = other.priority;
    }

    /**
     * The delegating constructors fill every omitted field with -1, so ResourceKey(k) equals
     * ResourceKey(k, -1, -1, -1L, -1).
     */
    public ResourceKey(Object key) {
        this(key, -1L);
    }

    public ResourceKey(Object key, long sequence) {
        this(key, -1, -1, sequence, -1);
    }

    public ResourceKey(Object key, long sequence, int priority) {
        this(key, -1, -1, sequence, priority);
    }

    public ResourceKey(Object key, int width, int height, long sequence) {
        this(key, width, height, sequence, -1);
    }

    public ResourceKey(Object key, int width, int height, long sequence, int priority) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.sequence = sequence;
        this.priority = priority;
    }

    /**
     * The current key must be non-null; when it equals the given one, this same instance comes
     * back and no copy is made.
     */
    public ResourceKey withKey(Object key) {
        if (this.key.equals(key)) {
            return this;
        }
        return new ResourceKey(key, width, height, sequence, priority);
    }

    /**
     * Only width is checked, so a key built with width 10 and height -1 still reports a size.
     */
    public boolean hasSize() {
        return this.width != -1;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResourceKey)) {
            return false;
        }

        final ResourceKey other = (ResourceKey) o;
        if (key.equals(other.key) && width == other.width && height == other.height && sequence == other.sequence && priority == other.priority) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + key.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        // The cast keeps only the low 32 bits, so sequences 5 and 4294967301 add the same term;
        // equals still tells them apart.
        result = 31 * result + (int)sequence;
        result = 31 * result + priority;
        return result;
    }
}
