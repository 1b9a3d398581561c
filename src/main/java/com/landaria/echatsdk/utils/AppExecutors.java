/*
 * Holds the SDK's executors, with several accessor names for each one. Each instance creates its
 * own threads when it is built. Work on one of the single-thread executors runs one task at a
 * time, in the order it was submitted.
 */
package com.landaria.echatsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's executors: one thread for the database, one for sending messages, a pool for network
 * and other work, and the main thread for callbacks to the app and the screen.
 */
public class AppExecutors {

    /**
     * A single thread means database tasks never overlap and run in the order they were submitted.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    /**
     * Messages handed to this executor are sent one at a time, in the order they were queued.
     */
    private final ExecutorService messageIO = Executors.newSingleThreadExecutor();
    /**
     * The cached pool starts a thread whenever no idle one is free and drops threads after they
     * sit idle, so bursts of work do not wait on each other.
     */
    private final ExecutorService networkIO = Executors.newCachedThreadPool();
    private final Executor mainThread = new MainThreadExecutor();

    public Executor diskIO() {
        return diskIO;
    }

    public Executor getDiskExecutor() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    /**
     * The same pool as networkIO(); the other pool aliases below return it too.
     */
    public Executor getWorkerExecutor() {
        return networkIO;
    }

    public Executor workExecutor() {
        return networkIO;
    }

    public Executor backgroundExecutor() {
        return networkIO;
    }

    public Executor getExecutor() {
        return networkIO;
    }

    public Executor messageExecutor() {
        return messageIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Executor callbackThread() {
        return mainThread;
    }

    public Executor getCallbackExecutor() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Always posts, even when called on the main thread, so the command runs later and
            // never inside the caller's stack.
            mainThreadHandler.post(command);
        }
    }
}
