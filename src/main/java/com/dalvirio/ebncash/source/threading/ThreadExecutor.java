/*
 * A process-wide executor built on one worker thread, so submitted tasks run one at a time in the
 * order given.
 */
package com.dalvirio.ebncash.source.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the data sources' work off the main thread.
 */
public class ThreadExecutor implements Executor {

    private static ThreadExecutor instance;
    /**
     * With a single worker, a long task holds back every task queued after it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private ThreadExecutor() {
    }

    /**
     * Synchronized lazy creation keeps one instance even when first called from several threads.
     */
    public static synchronized ThreadExecutor getInstance() {
        if (instance == null) instance = new ThreadExecutor();
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
