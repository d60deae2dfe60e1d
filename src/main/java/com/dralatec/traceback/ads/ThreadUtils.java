/*
 * Gives callers two places to run work: the main thread, through a handler made in the static
 * initializer, and a single background thread whose handler is created on first use.
 * runOnMainThread runs the task inline when already on the main thread and posts it otherwise,
 * while every other helper always posts, with or without a delay.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

public final class ThreadUtils {
    private static long decodeKey;
    private static int stateCounter;
    /**
     * Created at most once, under the class lock, then reused; no code here quits its thread.
     */
    private static Handler workerHandler;
    /**
     * Bound to the main looper in the static block, so it exists before any method runs.
     */
    private static Handler mainHandler;
    private static int stateIndex;

    public static Handler getMainHandler() {
        stateIndex = (stateCounter + 31) % 128;
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        stateIndex = (stateCounter + 37) % 128;
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // Comparing loopers tells whether the caller is already on the main thread; posting from
        // there would defer the work, so it runs inline instead.
        if (looper != mainLooper) {
            mainHandler.post(runnable);
            return;
        }
        stateCounter = (stateIndex + 31) % 128;
        runnable.run();
    }

    public static void postToMain(Runnable runnable) {
        stateIndex = (stateCounter + 13) % 128;
        mainHandler.post(runnable);
        stateCounter = (stateIndex + 97) % 128;
    }

    public static void postDelayedToMain(SafeRunnable safeRunnable, long delayMillis) {
        stateIndex = (stateCounter + 61) % 128;
        mainHandler.postDelayed(safeRunnable, delayMillis);
        stateIndex = (stateCounter + 5) % 128;
    }

    public static void postToWorker(Runnable runnable) {
        stateIndex = (stateCounter + 17) % 128;
        ThreadUtils.getWorkerHandler().post(runnable);
    }

    public static void postDelayedToWorker(Runnable runnable, long delayMillis) {
        stateCounter = (stateIndex + 25) % 128;
        ThreadUtils.getWorkerHandler().postDelayed(runnable, delayMillis);
        stateCounter = (stateIndex + 81) % 128;
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and start two background
     * threads.
     */
    private static synchronized Handler getWorkerHandler() {
        stateIndex = (stateCounter + 23) % 128;
        if (workerHandler == null) {
            HandlerThread handlerThread = new HandlerThread(ThreadUtils.decode("").intern());
            // The thread must be started before getLooper, which waits for a started thread's
            // looper to be ready.
            handlerThread.start();
            workerHandler = new Handler(handlerThread.getLooper());
        }
        Handler handler = workerHandler;
        stateCounter = (stateIndex + 99) % 128;
        return handler;
    }

    // XOR-decodes a string whose first char is the key
    private static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        Object object = encoded;
        stateCounter = (stateIndex + 85) % 128;
        if (encoded != null) {
            object = encoded.toCharArray();
        }
        char[] chars = (char[]) object;
        char first = chars[0];
        char[] decoded = new char[chars.length - 1];
        stateCounter = (stateIndex + 41) % 128;
        for (int i = 1; i < chars.length; ++i) {
            decoded[i - 1] = (char)((long)(i * (int)first ^ (int)chars[i]) ^ decodeKey);
            stateCounter = (stateIndex + 107) % 128;
        }
        String result = new String(decoded);
        stateCounter = (stateIndex + 71) % 128;
        return result;
    }

    /**
     * Sets the key used by decode; the static block calls it before any decode can run.
     */
    static void initKey() {
        decodeKey = -2152326836026026353L;
    }

    static {
        stateIndex = 1;
        ThreadUtils.initKey();
        mainHandler = new Handler(Looper.getMainLooper());
        stateIndex = (stateCounter + 23) % 128;
    }
}
