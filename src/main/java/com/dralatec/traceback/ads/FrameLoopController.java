package com.dralatec.traceback.ads;

import android.view.Choreographer;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every registered task on the main thread once per frame, for as long as it has tasks.
 */
public final class FrameLoopController implements Choreographer.FrameCallback {
    private static FrameLoopController instance;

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
                if (!listeners.contains(task)) {
                    listeners.add(task);
                }
                if (!running) {
                    running = true;
                    Choreographer.getInstance().postFrameCallback(FrameLoopController.this);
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
    public void doFrame(long frameTimeNanos) {
        for (BridgeTask task : new ArrayList<BridgeTask>(listeners)) {
            try {
                task.execute();
            } catch (Throwable e) {
                StackLogger.logWarning(FrameLoopController.class.getSimpleName(), e.getClass().getName(), e);
            }
        }
        running = !listeners.isEmpty();
        if (running) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
