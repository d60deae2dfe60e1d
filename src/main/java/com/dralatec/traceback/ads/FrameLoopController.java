package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every registered task on the main thread once per frame, for as long as it has tasks.
 */
public final class FrameLoopController implements Runnable {
    /**
     * 16 ms gives about 60 runs a second. The next post follows the run, so the period is 16 ms
     * plus the run time.
     */
    private static final long FRAME_MILLIS = 16;
    private static FrameLoopController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BridgeTask> listeners = new ArrayList<BridgeTask>();
    private boolean running;

    private FrameLoopController() {
    }

    public static synchronized FrameLoopController getInstance() {
        if (instance == null) {
            instance = new FrameLoopController();
        }
        return instance;
    }

    public void addListener(final BridgeTask task) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                // Duplicates are ignored, so a task runs at most once per frame.
                if (!listeners.contains(task)) {
                    listeners.add(task);
                }
                // The flag keeps a second loop from being posted while one is pending.
                if (!running) {
                    running = true;
                    handler.postDelayed(FrameLoopController.this, FRAME_MILLIS);
                }
            }
        });
    }

    public void removeListener(final BridgeTask task) {
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                listeners.remove(task);
            }
        });
    }

    @Override
    public void run() {
        // Iterates a copy, so a task may add or remove listeners during the frame.
        for (BridgeTask task : new ArrayList<BridgeTask>(listeners)) {
            try {
                // A throwing task is logged and kept, so it runs again next frame.
                task.execute();
            } catch (Throwable e) {
                StackLogger.logWarning(FrameLoopController.class.getSimpleName(), e.getClass().getName(), e);
            }
        }
        // The loop stops once no tasks remain; the next addListener starts it again.
        running = !listeners.isEmpty();
        if (running) {
            handler.postDelayed(this, FRAME_MILLIS);
        }
    }
}
