/*
 * Keeps resource decoders grouped under string keys and answers lookups by data class and resource
 * class. keys holds the key priority order, and decodersByKey holds each key's entries in append
 * order. getDecoders and getResourceClasses walk the keys first and then each key's entries, so
 * results come out in key order, then append order. Every method synchronizes on the registry, and
 * getOrAddDecoders creates a key's list and its slot in the order on first use.
 */
package app.resources;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<DecoderEntry<?, ?>>> decodersByKey = new HashMap<>();

    public synchronized <T, R> void append(
        String key, ResourceDecoder<T, R> decoder, Class<T> dataClass, Class<R> resourceClass) {
        getOrAddDecoders(key).add(new DecoderEntry<>(dataClass, resourceClass, decoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(
        Class<T> dataClass, Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> decoders = new ArrayList<>();
        for (String key : keys) {
            // setKeyOrder can list keys that never had a decoder appended, so a missing list is
            // skipped instead of failing.
            List<DecoderEntry<?, ?>> decodersForKey = decodersByKey.get(key);

            if (decodersForKey == null) {
                continue;
            }
            for (DecoderEntry<?, ?> entry : decodersForKey) {
                if (entry.handles(dataClass, resourceClass)) {
                    decoders.add((ResourceDecoder<T, R>) entry.decoder);
                }
            }
        }
        return decoders;
    }

    public final synchronized List<DecoderEntry<?, ?>> getOrAddDecoders(String key) {
        // A new key goes to the end of the order, giving it the lowest priority until setKeyOrder
        // moves it.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<DecoderEntry<?, ?>> decoders = decodersByKey.get(key);
        if (decoders == null) {
            decoders = new ArrayList<>();
            decodersByKey.put(key, decoders);
        }
        return decoders;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(
        Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<DecoderEntry<?, ?>> entries = decodersByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry<?, ?> entry : entries) {
                if (entry.handles(dataClass, resourceClass)) {
                    // Duplicate classes are dropped and first-seen order is kept; contains scans
                    // the list, so each check is linear.
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    public synchronized void setKeyOrder(List<String> order) {
        // Example: keys [a, b, c] with order [c, x] become [c, x, a, b]. Keys missing from order
        // keep their old relative order behind the listed ones. A key repeated in order appears
        // twice, and lookups then visit its decoders twice.
        List<String> orderedKeys = new ArrayList<>(keys);
        keys.clear();
        for (String key : order) {
            keys.add(key);
        }
        for (String currentKey : orderedKeys) {
            if (!order.contains(currentKey)) {
                keys.add(currentKey);
            }
        }
    }

    public static class DecoderEntry<T, R> {
        public final Class<T> dataClass;
        @SuppressWarnings("JdkObsolete")
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public DecoderEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            // The entry must accept the requested data type and produce something assignable to
            // the requested resource type. Example: an entry for (InputStream, Bitmap) handles a
            // request for (FileInputStream, Object).
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
