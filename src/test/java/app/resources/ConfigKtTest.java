/*
 * Checks how ConfigKt reads typed values from JVM system properties. When a key is absent it
 * returns defaults; when the key is present it parses the value and checks its range; flag masks
 * change which values pass. The file also covers the shared translation provider holder and a
 * visitor that routes tasks by type. Every property test uses one key, which is cleared after each
 * test.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ConfigKtTest {
    static final String KEY = "app.resources.test.prop";

    /**
     * System properties live for the whole JVM, so clearing the key keeps one test's value from
     * reaching the next test.
     */
    @After
    public void clear() {
        System.clearProperty(KEY);
    }

    @Test
    public void readsSystemPropertiesWithDefaultsAndBounds() {
        assertEquals(Runtime.getRuntime().availableProcessors(), ConfigKt.getDefaultInt());
        assertEquals(5, ConfigKt.getIntValue(KEY, 5, 1, 10));
        // With the key unset, each getter returns the default it was given.
        assertTrue(ConfigKt.getBooleanValue(KEY, true));
        System.setProperty(KEY, "7");
        assertEquals("7", ConfigKt.getStringValue(KEY));
        assertEquals(7, ConfigKt.getIntValue(KEY, 5, 1, 10));
        assertEquals(7L, ConfigKt.getLongValue(KEY, 5L, 1L, 10L));
        // Text that is not a true value reads as false, as "7" does here.
        assertFalse(ConfigKt.getBooleanValue(KEY, true));
        // A parsed value outside [min, max] fails: 7 is below the minimum of 8 in this call and
        // above the maximum of 6 in the next.
        assertThrows(IllegalStateException.class, () -> ConfigKt.getIntValue(KEY, 5, 8, 10));
        assertThrows(IllegalStateException.class, () -> ConfigKt.getLongValue(KEY, 5L, 1L, 6L));
        System.setProperty(KEY, "seven");
        assertThrows(IllegalStateException.class, () -> ConfigKt.getIntValue(KEY, 5, 1, 10));
    }

    @Test
    public void flagMaskReplacesMissingBounds() {
        System.setProperty(KEY, "0");
        // With mask 0, a zero inside [0, 10] passes. With mask 4, the same zero fails.
        assertEquals(0, ConfigKt.getIntFlag(KEY, 5, 0, 10, 0, null));
        assertThrows(IllegalStateException.class, () -> ConfigKt.getIntFlag(KEY, 5, 0, 10, 4, null));
        System.setProperty(KEY, "3000000000");
        // With mask 8, the long read accepts a value far above the maximum of 10. The int read of
        // the same text still fails, and 3000000000 does not fit in an int.
        assertEquals(3000000000L, ConfigKt.getLongFlag(KEY, 5L, 1L, 10L, 8, null));
        assertThrows(IllegalStateException.class, () -> ConfigKt.getIntFlag(KEY, 5, 1, 10, 8, null));
    }

    @Test
    public void providerHolderFallsBackUntilSetAndVisitorSplitsTasks() {
        ProviderHolder holder = ProviderHolder.getInstance();
        // The holder is a shared singleton. With no provider set, getProvider falls back to one
        // that yields TranslationResult.EMPTY.
        assertSame(TranslationResult.EMPTY, holder.getProvider().translate(new TranslationRequest(), "k", "v"));
        Result own = new Result() { };
        holder.provider.set((request, key, value) -> own);
        assertSame(own, holder.getProvider().translate(new TranslationRequest(), "k", "v"));
        // Resetting to null restores the fallback for later code that uses the same instance.
        holder.provider.set(null);

        List<Object> visited = new ArrayList<>();
        TaskGroup.FirstTask first = new TaskGroup.FirstTask();
        TaskGroup.SecondTask second = new TaskGroup.SecondTask();
        new TaskVisitor() {
            public void visitFirst(TaskGroup.FirstTask task) { visited.add("1:" + (task == first)); }
            public void visitSecond(TaskGroup.SecondTask task) { visited.add("2:" + (task == second)); }
        }.dispatch(List.of(second, first));
        assertEquals(List.of("2:true", "1:true"), visited);
    }
}
