/*
 * Null-safe emptiness checks. A null collection counts as empty, so isNotEmpty(null) is false.
 */
package app.resources;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }
}
