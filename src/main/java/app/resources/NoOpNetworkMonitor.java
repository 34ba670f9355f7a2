package app.resources;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Monitor used without the network-state permission: it never reports a change.
 */
public class NoOpNetworkMonitor implements ConnectivityMonitor {
    /**
     * There is nothing to start, so the listener is never called.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
