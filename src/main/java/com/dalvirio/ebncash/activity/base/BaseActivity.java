/*
 * Base activity that tracks connectivity while the screen is in the foreground and offers
 * permission checks for camera and storage. Each onResume registers a fresh NetworkReceiver for
 * Wi-Fi and connectivity broadcasts and onPause unregisters it, so subclasses get
 * onConnectionChanged only between those two calls. Subclasses must implement
 * OnConnectionInternetChanged, because the activity passes itself as the callback. The action bar
 * home button is mapped to back navigation.
 */
package com.dalvirio.ebncash.activity.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dalvirio.ebncash.utils.NetworkUtil;
import com.dalvirio.ebncash.utils.OnConnectionInternetChanged;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity implements OnConnectionInternetChanged {

    protected static final int REQ_PERMISSION_PICKER = 1910;
    protected final static String[] PICKER_PERMS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected ArrayList<String> permissionsRejected = new ArrayList<>();
    protected ArrayList<String> permissionsAccepted = new ArrayList<>();

    private NetworkReceiver receiver;

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver on each resume pairs with the unregister in onPause; unregisterReceiver
        // throws for a receiver that was never registered, so the two calls must stay paired.
        receiver = new NetworkReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }



    class NetworkReceiver extends BroadcastReceiver {

        private OnConnectionInternetChanged callback;

        public NetworkReceiver(OnConnectionInternetChanged callback){
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String statusString = NetworkUtil.getConnectivityStatusString(context);
            // Offline means only that the status string equals NetworkUtil.CONN_NO_INTERNET; any
            // other status is reported as online.
            boolean isOffline = statusString.equals(NetworkUtil.CONN_NO_INTERNET);
            if(callback != null) {
                callback.onConnectionChanged(isOffline);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home : {
                // Home triggers onBackPressed and then still falls through to the superclass,
                // whose result is returned.
                onBackPressed();
            }break;
        }

        return super.onOptionsItemSelected(item);
    }

    protected boolean canAccessExternalStorage() {
        boolean can = true;
        // Every permission in PICKER_PERMS must be held; one missing one makes the result false.
        for(String perm : PICKER_PERMS){
            // Example: camera granted but storage denied gives true && false, so the loop ends
            // with false.
            can = can && hasPermission(perm);
        }

        return can;
    }

    protected boolean hasPermission(String perm) {

        int sdkVersion = Build.VERSION.SDK_INT;

        // Runtime permissions exist only from API 23 (M); below it permissions are granted at
        // install, so true is returned.
        if(sdkVersion >= Build.VERSION_CODES.M){
            return (checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
        }else{
            return true;
        }
    }
}
