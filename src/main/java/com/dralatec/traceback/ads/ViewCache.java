package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.ConnectorAdListener;

import java.util.List;

import org.json.JSONObject;

/**
 * The script program of one config block: its functions, its root context and its builtins.
 */
public class ViewCache extends BaseAdController implements ConnectorAdListener {

    // Hidden strings: the prefixes that name an event's handler for the call made at once and for
    // the call made after a pass through the main thread.
    private static final String IMMEDIATE_PREFIX = "";
    private static final String MAIN_THREAD_PREFIX = "";

    private final ScriptFunctionDispatcher dispatcher;
    private final ScriptFunctionHost sdkHost;
    private final Scope scope;
    private final ScriptContext rootContext;
    // set by init(), which runs in BaseAdController's constructor: no initializers
    private ActivityLifecycleTracker activityTracker;
    private ActivityResumeTracker resumeTracker;

    public ViewCache(WebViewAdConnector connector, ScriptFunctionDispatcher dispatcher, ScriptFunctionHost sdkHost,
                     Scope scope, JSONObject resources) {
        super(connector);
        this.dispatcher = dispatcher;
        this.sdkHost = sdkHost;
        this.scope = scope;
        // the block's resources are the scripts' globals
        this.rootContext = new ScriptContext(JsonUtils.toMap(resources, new JsonUtils.ValueReader<Object>() {
            @Override
            public Object readValue(JSONObject json, String key) {
                return json.opt(key);
            }
        }), null);
    }

    public String getLogTag() {
        return scope.getName();
    }

    /** The bridge of the program's network: resolves the class names of class literals and runs the commands that no builtin has. */
    public ScriptFunctionHost getClassResolver() {
        return sdkHost;
    }

    /** The script function of that name, inner blocks first; null when there is none. */
    public ViewQuery getAdUnit(String functionName) {
        return scope.findFunction(functionName);
    }

    static ScriptContext getQueryContext(ViewCache program) {
        return program.rootContext;
    }

    /** Runs the named builtin. */
    Object callBuiltin(String name, List<Object> args, ScriptContext context) {
        return dispatcher.execute(this, name, args, context);
    }

    /**
     * Runs the script handler of an event. Callers send each event once at once and once again on
     * the connector thread, some a third time after a pass through the main thread; each pass
     * has its own handler.
     */
    public void showAd(String eventName, boolean immediate, boolean afterMainThread, List<Object> args) {
        String name = (immediate ? IMMEDIATE_PREFIX : "") + (afterMainThread ? MAIN_THREAD_PREFIX : "") + eventName;
        ViewQuery handler = getAdUnit(name);
        if (handler == null) {
            return;
        }
        try {
            handler.evaluate(rootContext, this, args);
        } catch (Throwable e) {
            TraceLogger.logError(getLogTag(), name, e);
        }
    }

    static void showAd(ViewCache program, String eventName, boolean immediate, boolean afterMainThread, List<Object> args) {
        program.showAd(eventName, immediate, afterMainThread, args);
    }

    void handleViewEvent(String eventName, boolean immediate, boolean afterMainThread, List<Object> args) {
        showAd(eventName, immediate, afterMainThread, args);
    }

    /** Whether the activity is one of the named ones; no names means every activity. */
    static boolean shouldNotify(Activity activity, List<String> activityNames) {
        return activityNames == null || activityNames.isEmpty() || activityNames.contains(activity.getClass().getName());
    }

    // Controller side: the program's activity hooks, on from its creation until its state is cleared.

    @Override
    protected void init() {
        start();
    }

    /** Hands the lifecycle of every activity, and its resumes after a pause, to the scripts. */
    @Override
    public void start() {
        if (activityTracker == null) {
            activityTracker = new ActivityLifecycleTracker(this, null);
            ActivityTracker.getInstance().addCallback(activityTracker);
            resumeTracker = new ActivityResumeTracker(new ActivityScopedCall(this, null));
        }
    }

    @Override
    public void stop() {
        if (activityTracker != null) {
            ActivityTracker.getInstance().removeCallback(activityTracker);
            resumeTracker.release();
            activityTracker = null;
            resumeTracker = null;
        }
    }

    /** The scripts read the updated WebView script through getWebViewJs() when they next inject it. */
    @Override
    public void onAdReady() {
    }

    @Override
    public void clearState() {
        stop();
        clearActivityAdHandlers();
        clearWindowViewAdHandlers();
        clearViewAdsHandlers();
    }
}
