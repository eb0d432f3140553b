/*
 * Reports whether the device has a connected active network and turns that into a status text.
 * getConnectivityStatusString takes its answer from isNetworkAvailable.
 */
package com.dalvirio.ebncash.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network.
 */
public class NetworkUtil {

    public static final String CONN_NO_INTERNET = "Not connected to Internet";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, info stays null and the device counts
        // as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getConnectivityStatusString(Context context) {
        return isNetworkAvailable(context) ? "Connected to Internet" : CONN_NO_INTERNET;
    }
}
