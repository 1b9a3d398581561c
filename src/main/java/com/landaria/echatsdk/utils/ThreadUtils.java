package com.landaria.echatsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread and hands their result, failure or cancellation back on the main
 * thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService CPU_POOL =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    private static final ScheduledExecutorService DELAY_POOL = Executors.newScheduledThreadPool(1);
    private static final Map<Integer, ExecutorService> CHAT_POOLS = new ConcurrentHashMap<>();

    private ThreadUtils() {
    }

    public static <T> void executeByIo(BackgroundTask<T> task) {
        IO_POOL.execute(task);
    }

    public static <T> void executeByCpu(BackgroundTask<T> task) {
        CPU_POOL.execute(task);
    }

    /** As {@link #executeByCpu(BackgroundTask)}; the priority is only a hint, the CPU pool runs every task alike. */
    public static <T> void executeByCpu(BackgroundTask<T> task, int priority) {
        CPU_POOL.execute(task);
    }

    public static <T> void executeByCustom(ExecutorService pool, BackgroundTask<T> task) {
        pool.execute(task);
    }

    public static <T> void executeByCachedWithDelay(final BackgroundTask<T> task, long delay, TimeUnit unit) {
        DELAY_POOL.schedule(new Runnable() {
            @Override
            public void run() {
                IO_POOL.execute(task);
            }
        }, delay, unit);
    }

    /** A pool of the given size for the chat's own work, the same pool for the same size. */
    public static synchronized ExecutorService getChatPool(int size) {
        ExecutorService pool = CHAT_POOLS.get(size);
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newFixedThreadPool(size);
            CHAT_POOLS.put(size, pool);
        }
        return pool;
    }

    public static ExecutorService getCpuPool(int size) {
        return getChatPool(size);
    }

    /** Stops the pool's tasks; the pool takes no more. */
    public static void cancel(ExecutorService pool) {
        if (pool != null) {
            pool.shutdownNow();
        }
    }

    /**
     * A task: {@link #runInBackground()} runs in the background, then {@link #onResult(Object)}
     * gets its result, or {@link #onError(Throwable)} its failure, or {@link #onCancelled()} says it
     * was cancelled.
     */
    public abstract static class BackgroundTask<T> implements Runnable {

        public abstract T runInBackground() throws Throwable;

        public abstract void onResult(T result);

        public abstract void onError(Throwable t);

        public abstract void onCancelled();

        @Override
        public void run() {
            try {
                final T result = runInBackground();
                if (Thread.currentThread().isInterrupted()) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onCancelled();
                        }
                    });
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            } catch (final Throwable t) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (t instanceof InterruptedException) {
                            onCancelled();
                        } else {
                            onError(t);
                        }
                    }
                });
            }
        }
    }

    /** A task that needs no failure or cancel handling. */
    public abstract static class ResultOnlyTask<T> extends BackgroundTask<T> {
        @Override
        public void onError(Throwable t) {
            LogUtils.eTag("ThreadUtils", t);
        }

        @Override
        public void onCancelled() {
        }
    }

    /** A task with named steps. */
    public abstract static class ThreadTask<T> extends BackgroundTask<T> {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onCancel() {
        }

        public void onFail(Throwable t) {
            LogUtils.eTag("ThreadUtils", t);
        }

        @Override
        public final T runInBackground() throws Throwable {
            return doInBackground();
        }

        @Override
        public final void onResult(T result) {
            onSuccess(result);
        }

        @Override
        public final void onError(Throwable t) {
            onFail(t);
        }

        @Override
        public final void onCancelled() {
            onCancel();
        }
    }

    public abstract static class SimpleTask<T> extends ThreadTask<T> {
    }

    public abstract static class Task<T> extends ThreadTask<T> {
    }
}
