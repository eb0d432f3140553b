/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only the
 * members this app calls, doing real HTTP on OkHttp and delivering results on the main thread.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /**
     * The context is ignored here. The library itself uses it to set up caching.
     */
    public static void initialize(Context context) {
        ANRequest.setClient(new OkHttpClient());
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder("UPLOAD", url);
    }

    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }

    public static boolean isRequestRunning(Object tag) {
        return ANRequest.isRunning(tag);
    }
}
