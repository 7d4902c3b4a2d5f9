/*
 * Lazily created process-wide singleton that reports whether any network is connected. It asks the
 * ConnectivityManager for all networks and checks the state of each.
 */
package com.garvevo.mobile.net.http.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检查器
 */
public final class NetworkChecker {

    private Context context = null;
    private static NetworkChecker instance = null;

    private NetworkChecker(final Context context) {
        this.context = context;
    }

    /**
     * Returns null until getInstance(Context) has been called at least once.
     */
    public static NetworkChecker getInstance() {
        return instance;
    }

    /**
     * Only the first call's context is kept, and contexts passed to later calls are ignored.
     */
    public static NetworkChecker getInstance(final Context context) {
        if (NetworkChecker.instance == null) {
            NetworkChecker.instance = new NetworkChecker(context);
        }

        return NetworkChecker.instance;
    }

    public final boolean isNetworkConnected() {

        final ConnectivityManager connectivity = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            final NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true on the first CONNECTED network, while a missing service or a null
                // list falls through to false.
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
