package com.dalvirio.ebncash;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;

/**
 * The app's start code: sets up the networking library before any screen uses it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidNetworking.initialize(getApplicationContext());
    }
}
