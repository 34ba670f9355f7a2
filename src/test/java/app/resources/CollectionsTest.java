/*
 * Tests four small helpers with JUnit: a comparator that reverses another ordering, a supplier
 * that caches its value, ASCII-only case folding, and a lifecycle observer. Each test builds its
 * subject directly and checks results and object identities, and no state is shared between tests.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Ordering;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CollectionsTest {
    @Test
    public void reverseOrderingSortsBackwardsAndUndoesItself() {
        Ordering<Integer> natural = Ordering.natural();
        ReverseOrdering<Integer> reverse = new ReverseOrdering<>(natural);
        List<Integer> sorted = new ArrayList<>(List.of(2, 3, 1));
        sorted.sort(reverse);
        assertEquals(List.of(3, 2, 1), sorted);
        // Reversing the reversed ordering returns the exact ordering it wraps rather than a new
        // wrapper, and equality and hash codes follow the wrapped ordering.
        assertSame(natural, reverse.reverse());
        assertEquals(new ReverseOrdering<>(natural), reverse);
        assertEquals(new ReverseOrdering<>(natural).hashCode(), reverse.hashCode());

        // This comparator returns Integer.MIN_VALUE for less-than. Negating that value overflows
        // back to MIN_VALUE, so compare(1, 2) comes out positive only if the reversal does not
        // simply negate the result.
        Ordering<Integer> extreme = Ordering.from((a, b) -> a < b ? Integer.MIN_VALUE : a > b ? Integer.MAX_VALUE : 0);
        assertTrue(new ReverseOrdering<>(extreme).compare(1, 2) > 0);
        assertThrows(NullPointerException.class, () -> new ReverseOrdering<Integer>(null));
    }

    @Test
    public void memoizerComputesOnceAndRejectsNull() {
        AtomicInteger calls = new AtomicInteger();
        // Each real computation increments the counter, so getting "v1" twice with one call shows
        // the value was cached.
        Memoizer.Supplier<String> once = Memoizer.memoize(() -> "v" + calls.incrementAndGet());
        assertEquals("v1", once.get());
        assertEquals("v1", once.get());
        assertEquals(1, calls.get());
        assertThrows(NullPointerException.class, () -> Memoizer.memoize(() -> null).get());
    }

    @Test
    public void caseUtilsFoldOnlyAsciiLetters() {
        assertTrue(CaseUtils.equalsIgnoreCaseAscii("Hello-World", "hELLO-wORLD"));
        // '@' and '`' differ only by the 0x20 bit that separates upper and lower case letters, and
        // so do '[' and '{'. A fold that ignored whether a character is a letter would call these
        // pairs equal.
        assertFalse(CaseUtils.equalsIgnoreCaseAscii("a@", "a`"));
        assertFalse(CaseUtils.equalsIgnoreCaseAscii("[", "{"));
        assertFalse(CaseUtils.equalsIgnoreCaseAscii("ab", "abc"));
        assertFalse(CaseUtils.equalsIgnoreCaseAscii("é", "É"));
        assertEquals("mixed 1é", CaseUtils.toLowerAscii("MiXeD 1é"));
        assertEquals("MIXED 1é", CaseUtils.toUpperAscii("MiXeD 1é"));
        String lower = "already";
        // Input with nothing to change comes back as the same instance.
        assertSame(lower, CaseUtils.toLowerAscii(lower));
    }

    @Test
    public void lifecycleObserverActivatesOwnerOnStart() {
        AtomicInteger activations = new AtomicInteger();
        LifecycleTarget owner = activations::incrementAndGet;
        SimpleLifecycleObserver observer = new SimpleLifecycleObserver();
        // Only onStart activates the owner. onStop adds no activation, so the count stays at one.
        observer.onStart(owner);
        observer.onStop(owner);
        assertEquals(1, activations.get());
    }
}
