/*
 * LRU cache that indexes its entries by key in a HashMap and leaves entry creation and the rest of
 * removal to AbstractLruCache.
 */
package app.resources;

import java.util.HashMap;
import java.util.Map;

public class LruMap<K, V> extends AbstractLruCache<K, V> {
    public final HashMap<K, AbstractLruCache.CacheEntry<K, V>> entries = new HashMap<>();

    public boolean contains(K key) {
        return this.entries.containsKey(key);
    }

    @Override
    public AbstractLruCache.CacheEntry<K, V> getEntry(K key) {
        return this.entries.get(key);
    }

    @Override
    public V put(K key, V value) {
        // An existing key is never overwritten: its current value is returned and the new value is
        // dropped. A null return means a new entry was added.
        AbstractLruCache.CacheEntry<K, V> entry = getEntry(key);
        if (entry != null) {
            return entry.value;
        }
        this.entries.put(key, createEntry(key, value));
        return null;
    }

    @Override
    public V remove(K key) {
        V value = super.remove(key);
        this.entries.remove(key);
        return value;
    }

    public Map.Entry<K, V> findEntry(K key) {
        // Absent keys give null instead of dereferencing a missing entry.
        return contains(key) ? this.entries.get(key).entry : null;
    }
}
