/*
 * Checks that the item factory singleton gives a distinct item on each create call, that JSON read
 * into an item is written back as the same text, and that a requested array of length 4 starts
 * empty.
 */
package app.resources;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemFactoryTest {
    @Test
    public void createsFreshItemsThatReadAndWriteJson() throws Exception {
        PoolItem item = ItemFactory.getInstance().create();
        assertNotSame(item, ItemFactory.getInstance().create());
        item.fromJson(new JSONObject("{\"id\":7,\"name\":\"x\"}"));
        JSONStringer out = new JSONStringer().object();
        item.toJson(out);
        assertEquals("{\"id\":7,\"name\":\"x\"}", out.endObject().toString());

        assertTrue(ItemFactory.getInstance().createArray(4).isEmpty());
    }
}
