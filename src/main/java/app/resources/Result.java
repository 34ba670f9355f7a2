/*
 * Empty marker interface that declares no methods, so any class may implement it.
 */
package app.resources;

public interface Result {
}
