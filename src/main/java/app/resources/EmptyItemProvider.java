/*
 * Answers every item request with an empty immutable list; subclasses supply the rest.
 */
package app.resources;

import java.util.Collection;
import java.util.Collections;

public abstract class EmptyItemProvider implements ItemProvider {
  @Override
  public Collection<Item> getItems(ItemRequest request) {
    return Collections.emptyList();
  }
}
