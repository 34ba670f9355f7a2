package app.resources;

/** An item that an ItemProvider supplies. */
public interface Item {
}
