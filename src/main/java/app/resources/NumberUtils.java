package app.resources;

import java.util.Arrays;
import java.util.function.IntPredicate;

/** Floor searches in sorted arrays. */
public final class NumberUtils {

    /**
     * Returns the index of the last element below {@code value}, or of the first element equal to
     * it when {@code inclusive}; -1 (0 when {@code stayInBounds}) when there is none.
     */
    public static int binarySearchInt(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        // The array must be sorted ascending. A negative result encodes the insertion point.
        int index = Arrays.binarySearch(array, value);
        return floor(index, inclusive, stayInBounds, i -> array[i] == value);
    }

    public static int binarySearchLong(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        return floor(index, inclusive, stayInBounds, i -> array[i] == value);
    }

    private static int floor(int index, boolean inclusive, boolean stayInBounds, IntPredicate equal) {
        if (index < 0) {
            // Not found: -(insertion point) - 1 becomes insertion point - 1. For {1, 3, 5} and 4,
            // -3 becomes 1.
            index = -(index + 2);
        } else {
            // Walks back past equal values. For {1, 3, 3, 5} and 3 it stops at 0; inclusive gives
            // 1.
            while (--index >= 0 && equal.test(index)) { }
            if (inclusive) index++;
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
