package app.resources;

/** Base of key types. */
public abstract class AbstractKeyType {
}
