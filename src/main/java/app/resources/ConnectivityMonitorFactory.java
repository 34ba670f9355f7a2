/*
 * Glide connectivity-monitor factory that checks the ACCESS_NETWORK_STATE permission on each
 * build. It returns a monitor that reports network changes to Glide's listener when the permission
 * is granted, and a monitor that does nothing when it is not.
 */
package app.resources;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * 接入网络监控，默认的
 */
public class ConnectivityMonitorFactory implements com.bumptech.glide.manager.ConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        final boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
        Log.isLoggable("ConnectivityMonitor", Log.DEBUG);
        // Without the permission, network state cannot be read, so the no-op monitor is used
        // instead.
        if (hasPermission) {
            return new NetworkStateMonitor(context, listener);
        } else {
            return new NoOpNetworkMonitor();
        }
    }
}
