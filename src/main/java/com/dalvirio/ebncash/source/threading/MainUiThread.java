package com.dalvirio.ebncash.source.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread, where the data sources deliver their results.
 */
public class MainUiThread {

    private static MainUiThread instance;
    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread calls post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainUiThread() {
    }

    public static synchronized MainUiThread getInstance() {
        if (instance == null) instance = new MainUiThread();
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
