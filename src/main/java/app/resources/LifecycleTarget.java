/*
 * Something that can be switched on through a single activate call.
 */
package app.resources;

public interface LifecycleTarget {
    void activate();
}
