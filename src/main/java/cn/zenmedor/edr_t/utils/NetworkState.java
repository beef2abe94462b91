/*
 * Reports the current connection type from the system ConnectivityManager, reached through the
 * application instance, so callers need no Context.
 */
package cn.zenmedor.edr_t.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenmedor.edr_t.app.App;

public class NetworkState {

    private NetworkState() {
    }

    /**
     * The active network's type name, e.g. "WIFI" or "MOBILE", or "NONE" when offline.
     */
    public static String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // An active but unconnected network also counts as offline.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "NONE";
        }
        return networkInfo.getTypeName();
    }
}
