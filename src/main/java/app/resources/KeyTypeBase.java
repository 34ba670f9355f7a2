/*
 * Abstract type that adds nothing to AbstractKeyType; subclasses inherit its members unchanged.
 */
package app.resources;

public abstract class KeyTypeBase extends AbstractKeyType {
}
