package app.resources;

import java.util.Collection;

/**
 * Supplies the items that answer a request.
 */
public interface ItemProvider {
    /**
     * Returns the items that answer the request; what a request holds is up to each provider.
     */
    Collection<Item> getItems(ItemRequest request);
}
