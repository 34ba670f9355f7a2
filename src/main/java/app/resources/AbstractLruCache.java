package app.resources;

import java.util.Map;

/**
 * Entries linked in insertion order; each entry knows the one after it and the one before it.
 */
public class AbstractLruCache<K, V> {
    public CacheEntry<K, V> start;
    public CacheEntry<K, V> end;

    /**
     * A linear scan from start. Stored keys must be non-null, because equals is called on them.
     */
    public CacheEntry<K, V> getEntry(K key) {
        CacheEntry<K, V> current = start;
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    /** Puts only an absent key; an existing key keeps its value, which is returned. */
    public V put(K key, V value) {
        CacheEntry<K, V> entry = getEntry(key);
        if (entry != null) {
            // The stored value is returned and the new one is dropped.
            return entry.value;
        }
        createEntry(key, value);
        return null;
    }

    /** Appends a new entry at the end. */
    public CacheEntry<K, V> createEntry(K key, V value) {
        CacheEntry<K, V> entry = new CacheEntry<>(key, value);
        // An empty list has start and end both null. The first entry becomes both.
        if (end == null) {
            start = entry;
        } else {
            end.next = entry;
            // The "entry" field is the backward link.
            entry.entry = end;
        }
        end = entry;
        return entry;
    }

    public V remove(K key) {
        CacheEntry<K, V> entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        // With no entry before it, the removed entry was start.
        if (entry.entry != null) {
            entry.entry.next = entry.next;
        } else {
            start = entry.next;
        }
        if (entry.next != null) {
            entry.next.entry = entry.entry;
        } else {
            // Removing the last entry moves end back one.
            end = entry.entry;
        }
        // Links are cleared so the detached entry holds no neighbours.
        entry.next = null;
        entry.entry = null;
        return entry.value;
    }

    public static class CacheEntry<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public CacheEntry<K, V> next;
        /** The entry before this one. */
        public CacheEntry<K, V> entry;

        public CacheEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            // Values are final. To change a value, remove the key and then put it again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }
}
