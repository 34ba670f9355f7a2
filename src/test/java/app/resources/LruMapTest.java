/*
 * Checks the linked map. put stores a key only once: for a repeated key it returns the existing
 * value and does not replace it. findEntry returns the entry inserted just before the given key.
 * remove unlinks an entry so that its neighbours become adjacent.
 */
package app.resources;

import static org.junit.Assert.*;

import org.junit.Test;

public class LruMapTest {
    @Test
    public void putKeepsTheFirstValueAndFindEntryGivesThePreviousEntry() {
        LruMap<String, Integer> map = new LruMap<>();
        assertNull(map.put("a", 1));
        assertNull(map.put("b", 2));
        assertNull(map.put("c", 3));
        assertEquals("a", map.findEntry("b").getKey());
        assertEquals(Integer.valueOf(1), map.put("a", 3));
        assertEquals(Integer.valueOf(1), map.getEntry("a").getValue());
        // The first entry has no predecessor, and an absent key also gives null.
        assertNull(map.findEntry("a"));
        assertNull(map.findEntry("x"));
    }

    @Test
    public void removeUnlinksTheEntry() {
        LruMap<String, Integer> map = new LruMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        assertEquals(Integer.valueOf(2), map.remove("b"));
        assertFalse(map.contains("b"));
        assertEquals("a", map.findEntry("c").getKey());
        assertEquals(Integer.valueOf(1), map.remove("a"));
        assertNull(map.findEntry("c"));
        assertNull(map.remove("a"));
        map.put("d", 4);
        assertEquals("c", map.findEntry("d").getKey());
    }
}
