/*
 * Null-tolerant array helpers: a fixed-size list view over an array, and an emptiness check that
 * treats null as empty.
 */
package app.resources;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {
    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }

    public static boolean isEmpty(Object[] items) {
        return items == null || items.length == 0;
    }
}
