/*
 * Calls activate() on the owner when it starts and does nothing on stop.
 */
package app.resources;

public class SimpleLifecycleObserver implements LifecycleCallback {

    @Override
    public void onStart(LifecycleTarget owner) {
        owner.activate();
    }

    @Override
    public void onStop(LifecycleTarget owner) {

    }
}
