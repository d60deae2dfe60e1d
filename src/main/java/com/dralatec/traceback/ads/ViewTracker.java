/*
 * Keeps a singleton list of window views in step with ViewListenerAccess.getWindowViews() by
 * running updateTask through FrameLoopController while listeners are registered. Each run compares
 * the current windows with the known list. New views are added and reported attached, and views no
 * longer present are removed and reported detached. A new listener first gets onViewAttached on
 * the main thread for every view already known. Listener changes and notifications lock on the
 * instance.
 */
package com.dralatec.traceback.ads;

import android.view.View;

import androidx.annotation.MainThread;

import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

public final class ViewTracker {
    private static ViewTracker instance;

    private List<View> views;
    private List<ViewVisibilityListener> viewListeners;
    /**
     * A scratch list reused on each frame, cleared at the end so it holds no view references
     * between runs.
     */
    private List<View> staleViews;
    private BridgeTask updateTask;

    private ViewTracker() {
        views = new ArrayList<>();
        viewListeners = new ArrayList<>();
        staleViews = new ArrayList<>();

        updateTask = new BridgeTask() {
            @Override
            public void execute() {
                final List<View> views = ViewListenerAccess.getWindowViews();
                // Starts by treating every known view as gone, then removes each view still
                // reported. With known {A, B} and current {B, C}, C is added and reported
                // attached, and A is removed and reported detached.
                ViewTracker.this.staleViews.clear();
                ViewTracker.this.staleViews.addAll(ViewTracker.this.views);
                for (int i = 0; i < views.size(); i++) {
                    final View view = views.get(i);
                    ViewTracker.this.staleViews.remove(view);

                    if (!ViewTracker.this.views.contains(view)) {
                        ViewTracker.this.views.add(view);
                        ViewTracker.this.notifyViewAttached(view);
                    }
                }

                for (int i = 0; i < ViewTracker.this.staleViews.size(); i++) {
                    final View view = ViewTracker.this.staleViews.get(i);
                    ViewTracker.this.views.remove(view);
                    ViewTracker.this.notifyViewDetached(view);
                }
                ViewTracker.this.staleViews.clear();
            }
        };
    }

    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    public void addListener(final ViewVisibilityListener viewListener) {
        synchronized (this) {
            ViewTracker.this.viewListeners.add(viewListener);
        }

        // The frame task is registered on every add, while removeListener unregisters it only when
        // no listeners remain.
        FrameLoopController.getInstance().addListener(updateTask);

        // Replays the views already known, so a late listener learns about views attached before
        // it joined.
        ThreadUtils.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                for (View view : views) {
                    viewListener.onViewAttached(view);
                }
            }
        });
    }

    public void removeListener(ViewVisibilityListener viewListener) {
        synchronized (this) {
            viewListeners.remove(viewListener);
            // Stops the per-frame diff once the last listener is gone. The known view list is kept
            // as it is.
            if (viewListeners.size() == 0) {
                FrameLoopController.getInstance().removeListener(updateTask);
            }
        }
    }

    @MainThread
    private void notifyViewAttached(View view) {
        synchronized (this) {
            for (ViewVisibilityListener listener : viewListeners) {
                listener.onViewAttached(view);
            }
        }
    }

    @MainThread
    private void notifyViewDetached(View view) {
        synchronized (this) {
            for (ViewVisibilityListener listener : viewListeners) {
                listener.onViewDetached(view);
            }
        }
    }
}
