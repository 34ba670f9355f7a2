/*
 * Empty marker interface with no methods, so implementers take on no obligations.
 */
package app.resources;

public interface Settings {
}
