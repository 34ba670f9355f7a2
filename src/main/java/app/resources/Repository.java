/*
 * An empty interface that declares no methods.
 */
package app.resources;

public interface Repository {
}
