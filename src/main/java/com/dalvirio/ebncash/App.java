package com.dalvirio.ebncash;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's start code: sets up the networking and database libraries before any screen uses
 * them.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Both libraries are initialised once per process, before any screen makes a request or
        // reads a table.
        AndroidNetworking.initialize(getApplicationContext());
        FlowManager.init(this);
    }
}
