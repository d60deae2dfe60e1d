package com.dralatec.traceback.ads;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Hooks the views that one selector picks, in the tracked activities and in the windows shown
 * over them, and hands their clicks, touches, scrolls, input and layout to the view listeners.
 */
final class WebPage {
    // Hidden strings: the selector's keys are not in this tree.
    private static final String KEY_ACTIVITY = "";
    private static final String KEY_VIEW_CLASS = "";
    private static final String KEY_VIEW_ID = "";

    private JSONObject selector;
    private ClickPredicate predicate;
    private final List<ViewListener> listeners = new ArrayList<ViewListener>();
    private final Map<View, Boolean> hooked = new WeakHashMap<View, Boolean>();
    private final PageEventSink sink = new PageEventSink(this);
    private final WindowViewListener windowListener = new WindowViewListener(this);
    private final ActivityLifecycleListener activityListener = new ActivityLifecycleListener() {
        @Override
        public void onActivityResumed(final Activity activity) {
            // after the resume, once the activity's views are in place
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    attachActivity(activity);
                }
            });
        }
    };

    WebPage(JSONObject selector, ClickPredicate predicate) {
        update(selector, predicate);
        ActivityTracker.getInstance().addCallback(activityListener);
        ViewTracker.getInstance().addListener(windowListener);
    }

    void update(JSONObject selector, ClickPredicate predicate) {
        this.selector = selector;
        this.predicate = predicate;
    }

    synchronized void addListener(ViewListener listener) {
        listeners.add(listener);
    }

    synchronized void release() {
        ActivityTracker.getInstance().removeCallback(activityListener);
        ViewTracker.getInstance().removeListener(windowListener);
        listeners.clear();
    }

    private synchronized List<ViewListener> listeners() {
        return new ArrayList<ViewListener>(listeners);
    }

    private boolean picks(Activity activity) {
        String name = selector.optString(KEY_ACTIVITY);
        return name.isEmpty() || (activity != null && activity.getClass().getName().equals(name));
    }

    private void attachActivity(Activity activity) {
        if (!picks(activity)) {
            return;
        }
        List<View> views = new ArrayList<View>();
        ViewFinder.findViews(activity, View.class, selector.optInt(KEY_VIEW_ID, -1), selector.optString(KEY_VIEW_CLASS),
                false, true, null, views);
        hookAll(views, activity);
    }

    /** Hooks the picked views under each of the window roots. */
    static void attachViews(WebPage page, List<View> roots) {
        for (View root : roots) {
            Activity activity = ViewFinder.findActivity(root);
            if (!page.picks(activity)) {
                continue;
            }
            List<View> views = new ArrayList<View>();
            ViewFinder.collectViews(root, View.class, page.selector.optString(KEY_VIEW_CLASS), false, true, null, views);
            page.hookAll(views, activity);
        }
    }

    private void hookAll(List<View> views, Activity activity) {
        for (View view : views) {
            if (hooked.containsKey(view) || (predicate != null && !predicate.matches(view))) {
                continue;
            }
            hooked.put(view, Boolean.TRUE);
            hookView(view, sink, activity);
        }
    }

    /**
     * Reports a view's events to the sink: a click as a success, a touch as a failure with its
     * event, a scroll as a cancel, input as a start and a layout as a complete. The view's own click
     * and touch listeners still run after the sink.
     */
    static void hookView(final View view, final KeevaStore.JsonResultListener sink, final Object host) {
        if (view.hasOnClickListeners()) {
            FieldFinder.installClickListener(view, new ClickListenerWrapper.ClickHandler() {
                @Override
                public void handleClick(ClickListenerWrapper wrapper, View clicked) {
                    sink.onSuccess(new JSONObject(), clicked, host);
                }
            });
        }
        FieldFinder.installTouchListener(view, new TouchListenerWrapper.TouchCallback() {
            @Override
            public boolean notifyTouch(TouchListenerWrapper wrapper, View touched, MotionEvent event) {
                sink.onFailure(new JSONObject(), touched, event, host);
                return false;
            }
        });
        view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                sink.onCancel(new JSONObject(), view, host);
            }
        });
        if (view instanceof TextView) {
            ((TextView) view).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    sink.onStart(new JSONObject(), view, host);
                }
            });
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View changed, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                sink.onComplete(new JSONObject(), changed, host);
            }
        });
    }

    void onPageStarted(JSONObject json, View view, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onClick(json, view, activity);
        }
    }

    void onPageStartedWithData(JSONObject json, View view, Object data, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onClick(json, view, data, activity);
        }
    }

    void onPageFinished(JSONObject json, View view, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onTouch(json, view, activity);
        }
    }

    void onPageFinishedWithData(JSONObject json, View view, Object data, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onTouch(json, view, data, activity);
        }
    }

    void onPageError(JSONObject json, View view, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onScroll(json, view, activity);
        }
    }

    void onPageErrorWithData(JSONObject json, View view, Object data, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onScroll(json, view, data, activity);
        }
    }

    void onPageLoad(JSONObject json, View view, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onInput(json, view, activity);
        }
    }

    void onPageCommit(JSONObject json, View view, Activity activity) {
        for (ViewListener listener : listeners()) {
            listener.onLayout(json, view, activity);
        }
    }
}
