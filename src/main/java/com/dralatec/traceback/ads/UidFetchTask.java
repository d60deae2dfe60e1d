/*
 * Reads the device id on whatever thread runs this task, then posts a UidReadyNotifier to the main
 * looper, so the callback receives the id on the main thread.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.UidReadyCallback;

final class UidFetchTask extends SafeRunnable {

    private DralatecTracebackImpl core;
    private Context context;
    /**
     * This field is package-visible so UidReadyNotifier can reach the callback through its owner
     * reference.
     */
    final UidReadyCallback callback;

    UidFetchTask(final DralatecTracebackImpl aCore, final Context ctx, final UidReadyCallback cb) {
        core = aCore;
        context = ctx;
        callback = cb;
    }

    @Override
    public final void safeRun() {
        String uid = DeviceUtils.getDeviceId(context);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new UidReadyNotifier(this, uid));
    }
}
