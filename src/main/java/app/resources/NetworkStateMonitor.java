/*
 * Wraps the monitor that Glide's default factory builds for the given listener and forwards each
 * lifecycle call to it unchanged.
 */
package app.resources;

import android.content.Context;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;

/**
 * Reports connectivity changes to its listener while started, through Glide's own monitor.
 */
public class NetworkStateMonitor implements ConnectivityMonitor {
    public final ConnectivityMonitor monitor;

    public NetworkStateMonitor(Context context, ConnectivityListener listener) {
        // Built once here; onStart, onStop and onDestroy all act on this single instance.
        monitor = new DefaultConnectivityMonitorFactory().build(context, listener);
    }

    @Override
    public void onStart() {
        monitor.onStart();
    }

    @Override
    public void onStop() {
        monitor.onStop();
    }

    @Override
    public void onDestroy() {
        monitor.onDestroy();
    }
}
