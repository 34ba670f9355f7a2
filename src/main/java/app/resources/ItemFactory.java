package app.resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, so the single shared INSTANCE serves every caller.
 */
public class ItemFactory implements PoolFactory<PoolItem> {

    public static final ItemFactory INSTANCE = new ItemFactory();

    public static ItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<PoolItem> createArray(int capacity) {
        // capacity only sizes the list; the returned list is empty.
        return new ArrayList<>(capacity);
    }

    @Override
    public PoolItem create() {
        return new PoolItem();
    }
}
