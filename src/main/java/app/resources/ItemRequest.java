package app.resources;

/** A request for items from an ItemProvider. */
public interface ItemRequest {
}
