package com.dalvirio.ebncash.utils;

/**
 * Told by BaseActivity's receiver when the connection changes; the flag is true when there is no
 * internet.
 */
public interface OnConnectionInternetChanged {
    void onConnectionChanged(boolean isOffline);
}
