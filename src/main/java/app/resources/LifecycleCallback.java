/*
 * Receives start and stop calls that carry the target they concern.
 */
package app.resources;

public interface LifecycleCallback {
    void onStart(LifecycleTarget owner);

    void onStop(LifecycleTarget owner);
}
