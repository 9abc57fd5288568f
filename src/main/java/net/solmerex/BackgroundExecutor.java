/*
 * Wraps one Handler that posts, delays and cancels Runnables. init must run before any other
 * method, on a thread that has a Looper, because the no-argument Handler binds to the calling
 * thread's looper.
 */
package net.solmerex;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static Handler mainHandler;
    private static ExecutorService threadPool;

    public static void init() {
        mainHandler = new Handler();
        threadPool = Executors.newFixedThreadPool(5);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMilli) {
        mainHandler.postDelayed(runnable, delayMilli);
    }

    public static void cancel(Runnable r) {
        if (r != null) {
            mainHandler.removeCallbacks(r);
        }
    }
}
