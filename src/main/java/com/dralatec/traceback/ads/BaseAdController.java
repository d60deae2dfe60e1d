/*
 * Abstract base for ad controllers that turns hook notifications into tracking calls and routes
 * app and view events to registered callbacks. The constructor stores the connector, caches the
 * agent's ad event sender, registers with the ActivityTracker singleton and then calls the
 * subclass init. sendEvent builds a message from the connector's app key and versions plus the
 * caller's entries, then picks one event sender method by comparing the hook name with HookType
 * constants; impressions also get custom data from the connector. Handler setup methods give
 * wrapped listeners to a HandlerRegistry, and each wrapper runs one listener on the calling thread
 * and the other through runOnConnectorThread. Lifecycle and app-state callbacks look up
 * localEvents by a HookType key, and the config helpers read sections of the connector's remote
 * config, falling back to empty JSON when a section is missing.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.DralatecConnector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common tracking functionality shared by ad controllers.
 */
public abstract class BaseAdController implements Lifecycle, AppStateCallbacks {
    // Counters stepped on every call; their parity picks between equivalent branches.
    static int slotIndex = 0;
    static int slotCounter = 1;
    /**
     * Packed character source for decodeString; each call site passes a length, a key character
     * and an offset into it, and decodeString returns an empty string whenever offset plus length
     * runs past its end.
     */
    private static char[] stringTable = {};
    /**
     * Combined in decodeString with each character's position and the per-call key character.
     */
    private static long xorKey = -3388403037348819531L;
    /**
     * Stays null until setCurrentJson is called; the setter passes its input through
     * copyJSONObject with a true flag, and getCurrentJson passes the stored value through the
     * one-argument form before returning it.
     */
    private JSONObject currentJson;
    /**
     * Source of the agent, context, app key, versions, remote config, ad fields, custom-data
     * provider and endpoint; many methods reach it through getConnector.
     */
    private DralatecConnector connector;
    /**
     * Captured once in the constructor from the agent and used by every dispatch in sendEvent;
     * addEventExpander instead asks getAgent for the sender on each call.
     */
    private AdEventTracker eventSender;
    /**
     * Maps a hook key to its callback. It is package-visible so the static fire helpers can read
     * it; registerForEventOnMainThread and unregisterFromAllEvents change it under the instance
     * lock, and a second registration under the same key replaces the first.
     */
    Map<String, LocalEvent> localEvents;
    /**
     * Holds three handler kinds: register and flush for activity handlers, attach and detachAll
     * for window-view handlers, and enqueue or enqueueDefault with clearPages for view handlers.
     */
    private HandlerRegistry handlerRegistry;

    /**
     * The connector must be non-null and already have an agent, since both are dereferenced here
     * before anything else happens.
     */
    protected BaseAdController(DralatecConnector connector) {
        super();

        this.connector = connector;
        this.eventSender = connector.getAgent().getAdEventSender();
        this.localEvents = new HashMap<>();
        this.handlerRegistry = new HandlerRegistry();

        // Registers this instance for activity lifecycle and app-state callbacks after the fields
        // are set, so fireActivityEvent finds localEvents ready; unregisterFromAllEvents undoes
        // this registration.
        ActivityTracker.getInstance().addCallback(this);

        // Java runs this subclass override before the subclass's own field initialisers and
        // constructor body, so init can rely only on state set up in this base constructor.
        init();
    }

    /**
     * Subclass setup hook, called at the end of the base constructor.
     */
    protected abstract void init();

    public DralatecConnector getConnector() {
        int step = slotIndex + 69;
        slotCounter = step % 128;
        DralatecConnector result = this.connector;
        step = slotIndex + 49;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        return result;
    }

    /**
     * The context comes from the connector, not from any tracked activity.
     */
    public Context getContext() {
        int step = slotCounter + 55;
        slotIndex = step % 128;
        Context context = this.getConnector().getContext();
        step = slotCounter + 13;
        slotIndex = step % 128;
        return context;
    }

    /**
     * Looks up the agent through the connector on every call rather than caching it, unlike the
     * event sender field.
     */
    public IAgent getAgent() {
        int step = slotIndex + 105;
        slotCounter = step % 128;
        IAgent agent = this.getConnector().getAgent();
        if (step % 2 == 0) {
            int junk = 84 / 0;
        }
        step = slotIndex + 121;
        slotCounter = step % 128;
        return agent;
    }

    /**
     * Adds the callback to the sender that getAgent returns now, not to the eventSender field
     * captured at construction; the two are the same object only while the agent keeps returning
     * that sender.
     */
    public void addEventExpander(JsonCallback jsonCallback) {
        int step = slotCounter + 21;
        slotIndex = step % 128;
        this.getAgent().getAdEventSender().addListener(jsonCallback);
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
        step = slotIndex + 29;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Registers an activity handler whose page-started callback posts a task named by the args.
     * The callback is passed in the stop slot; the start slot is null and becomes a default
     * WebViewCallbacks in the three-argument overload.
     */
    @Deprecated
    public void setupActivityListener(JSONObject argsJson) {
        // org.json's optString returns an empty string when the key is absent, so a missing name
        // does not throw here.
        String callbackName = argsJson.optString(decodeString(14, '\0', 0).intern());
        this.setupActivityAdHandler(argsJson, null, new WebViewCallbacks() {
            public void onPageStarted(JSONObject hookInfo, WebView webView, Activity activity) {
                // Each page start creates a new SafeTask with an empty argument array; the
                // one-argument onCallbackReceived posts it straight to the connector thread.
                BaseAdController.this.onCallbackReceived(new SafeTask(callbackName, new Object[0]));
            }
        });
        int step = slotIndex + 125;
        slotCounter = step % 128;
    }

    /**
     * The args are not read; the registry's flush is called regardless of which handler they set
     * up.
     */
    @Deprecated
    public void removeActivityListener(JSONObject argsJson) {
        int step = slotIndex + 51;
        slotCounter = step % 128;
        this.clearActivityAdHandlers();
        step = slotCounter + 79;
        slotIndex = step % 128;
    }

    /**
     * Same pattern as setupActivityListener for window views: only onClick is overridden, and the
     * listener sits in the stop slot, so wrapWindowViewAdHandlers calls it directly on the thread
     * delivering the click while the default start listener goes through runOnConnectorThread.
     */
    @Deprecated
    public void setupWindowViewListener(JSONObject argsJson) {
        String callbackName = argsJson.optString(decodeString(14, '\0', 0).intern());
        this.setupWindowViewAdHandler(argsJson, null, new WebViewEventListener() {
            public void onClick(JSONObject hookInfo, WebView webView, View view) {
                BaseAdController.this.onCallbackReceived(new SafeTask(callbackName, new Object[0]));
            }
        });
        int step = slotCounter + 49;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Ignores its args and calls detachAll on the registry.
     */
    @Deprecated
    public void removeWindowViewListener(JSONObject argsJson) {
        int step = slotIndex + 93;
        slotCounter = step % 128;
        this.clearWindowViewAdHandlers();
        step = slotIndex + 41;
        slotCounter = step % 128;
    }

    /**
     * Delegates with a null predicate to the two-argument overload below.
     */
    @Deprecated
    public void setupViewListeners(JSONObject argsJson) {
        int step = slotIndex + 103;
        slotCounter = step % 128;
        this.setupViewListeners(argsJson, null);
        step = slotCounter + 9;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * The click listener goes in the second-listener slot of the four-argument
     * setupViewAdsHandler, so wrapViewAdsHandlers runs it on the calling thread, and it then posts
     * a SafeTask named by the args to the connector thread. The null first slot becomes a default
     * ViewListener.
     */
    @Deprecated
    public void setupViewListeners(JSONObject argsJson, ClickPredicate predicate) {
        String callbackName = argsJson.optString(decodeString(14, '\0', 0).intern());
        this.setupViewAdsHandler(argsJson, null, new ViewListener() {
            public void onClick(JSONObject hookInfo, View view, Activity activity) {
                BaseAdController.this.onCallbackReceived(new SafeTask(callbackName, new Object[0]));
            }
        }, predicate);
        int step = slotIndex + 85;
        slotCounter = step % 128;
    }

    /**
     * Ignores its args and clears view handlers through clearPages.
     */
    @Deprecated
    public void removeViewListeners(JSONObject argsJson) {
        int step = slotCounter + 101;
        slotIndex = step % 128;
        this.clearViewAdsHandlers();
        if (step % 2 != 0) {
            int junk = 7 / 0;
        }
    }

    /**
     * Frame listeners bypass the handler registry and go straight to the agent.
     */
    public void setupFrameListener(BridgeTask task) {
        int step = slotCounter + 31;
        slotIndex = step % 128;
        this.getAgent().setupFrameListener(task);
        if (step % 2 != 0) {
            int junk = 8 / 0;
        }
    }

    public void removeFrameListener(BridgeTask task) {
        int step = slotIndex + 125;
        slotCounter = step % 128;
        this.getAgent().removeFrameListener(task);
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        step = slotIndex + 69;
        slotCounter = step % 128;
    }

    /**
     * Convenience form with no stop callback; the three-argument overload substitutes a default.
     */
    public void setupActivityAdHandler(JSONObject jsonObject, WebViewCallbacks start) {
        int step = slotCounter + 77;
        slotIndex = step % 128;
        this.setupActivityAdHandler(jsonObject, start, null);
        if (step % 2 != 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * Null callbacks are replaced with default WebViewCallbacks instances so
     * ConnectorPageCallbacks always receives two non-null objects.
     */
    public void setupActivityAdHandler(JSONObject jsonObject, WebViewCallbacks start, WebViewCallbacks stop) {
        int step = slotCounter + 17;
        slotIndex = step % 128;
        HandlerRegistry registry = this.handlerRegistry;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
        if (start == null) {
            start = new WebViewCallbacks();
        }
        WebViewCallbacks stopCallback = stop == null ? new WebViewCallbacks() : stop;
        // ConnectorPageCallbacks takes the stop callback before the start callback, the reverse of
        // this method's parameter order; an empty ActivityLifecycleListener subclass is registered
        // alongside it.
        registry.register(jsonObject, new ConnectorPageCallbacks(this, stopCallback, start), new ActivityLifecycleListener() {
        });
        step = slotCounter + 121;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Clears activity handlers through the registry's flush; removeActivityListener also ends up
     * here.
     */
    public void clearActivityAdHandlers() {
        int step = slotCounter + 101;
        slotIndex = step % 128;
        this.handlerRegistry.flush();
        step = slotIndex + 39;
        slotCounter = step % 128;
    }

    /**
     * Passes a null stop listener to the overload below, which fills in a default.
     */
    public void setupWindowViewAdHandler(JSONObject jsonObject, WebViewEventListener start) {
        int step = slotCounter + 77;
        slotIndex = step % 128;
        this.setupWindowViewAdHandler(jsonObject, start, null);
        step = slotCounter + 81;
        slotIndex = step % 128;
    }

    /**
     * Both listeners are defaulted before wrapping, because wrapWindowViewAdHandlers calls them
     * without null checks.
     */
    public void setupWindowViewAdHandler(JSONObject jsonObject, WebViewEventListener start, WebViewEventListener stop) {
        int step = slotCounter + 81;
        slotIndex = step % 128;
        HandlerRegistry registry = this.handlerRegistry;
        if (start == null) {
            start = new WebViewEventListener();
        }
        if (stop == null) {
            stop = new WebViewEventListener();
            step = slotCounter + 7;
            slotIndex = step % 128;
        }
        // The registry attaches the wrapper, not the raw listeners, so each window-view event
        // passes through the wrapper's thread routing.
        registry.attach(jsonObject, this.wrapWindowViewAdHandlers(start, stop));
    }

    /**
     * Removes window-view handlers; removeWindowViewListener also ends up here.
     */
    public void clearWindowViewAdHandlers() {
        int step = slotCounter + 49;
        slotIndex = step % 128;
        this.handlerRegistry.detachAll();
        step = slotIndex + 27;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = 71 / 0;
        }
    }

    /**
     * The cast to ViewListener picks the (JSONObject, ViewListener, ViewListener) overload; a bare
     * null would also match the ClickPredicate overload and not compile.
     */
    public void setupViewAdsHandler(JSONObject argsJson, ViewListener listener) {
        int step = slotCounter + 19;
        slotIndex = step % 128;
        this.setupViewAdsHandler(argsJson, listener, (ViewListener) null);
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Registers without a predicate through enqueueDefault; wrapViewAdsHandlers replaces either
     * null listener with a default.
     */
    public void setupViewAdsHandler(JSONObject argsJson, ViewListener startHandler, ViewListener completionHandler) {
        int step = slotIndex + 45;
        slotCounter = step % 128;
        this.handlerRegistry.enqueueDefault(argsJson, this.wrapViewAdsHandlers(startHandler, completionHandler));
        step = slotIndex + 51;
        slotCounter = step % 128;
    }

    /**
     * Adds a null second listener and defers to the four-argument overload; with four arguments
     * the literal null is unambiguous.
     */
    public void setupViewAdsHandler(JSONObject argsJson, ViewListener listener, ClickPredicate predicate) {
        int step = slotIndex + 109;
        slotCounter = step % 128;
        this.setupViewAdsHandler(argsJson, listener, null, predicate);
        step = slotCounter + 71;
        slotIndex = step % 128;
    }

    /**
     * Predicate-based registration: the wrapped listener pair and the predicate are handed to
     * enqueue together.
     */
    public void setupViewAdsHandler(JSONObject argsJson, ViewListener listener, ViewListener listener2, ClickPredicate predicate) {
        int step = slotIndex + 49;
        slotCounter = step % 128;
        this.handlerRegistry.enqueue(argsJson, this.wrapViewAdsHandlers(listener, listener2), predicate);
        step = slotIndex + 19;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * removeViewListeners ends up here.
     */
    public void clearViewAdsHandlers() {
        int step = slotIndex + 61;
        slotCounter = step % 128;
        this.handlerRegistry.clearPages();
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * Runs the stored field through the agent's one-argument copyJSONObject each time it is read;
     * before any setCurrentJson call the field is null.
     */
    public JSONObject getCurrentJson() {
        int step = slotCounter + 55;
        slotIndex = step % 128;
        JSONObject json = getAgent().copyJSONObject(this.currentJson);
        step = slotIndex + 25;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        return json;
    }

    /**
     * Stores what the agent's copyJSONObject returns for the input with the flag set to true,
     * rather than assigning the argument directly.
     */
    public void setCurrentJson(JSONObject currentJson) {
        int step = slotIndex + 67;
        slotCounter = step % 128;
        this.currentJson = this.getAgent().copyJSONObject(currentJson, true);
        step = slotCounter + 31;
        slotIndex = step % 128;
    }

    /**
     * Builds the outgoing message, then compares the hook name with each HookType constant in turn
     * and calls the first matching event sender method. The hook must be non-null because equals
     * is called on it; a hook that matches nothing sends nothing and raises no error. Each branch
     * returns, so one call reaches at most one sender method.
     */
    public void sendEvent(String AD_CLOSED_hook, JSONObject eventJson) {
        // The message is built before the hook is checked, so buildEventJson and the copy run even
        // for RESET_SESSION, whose branch does not use them.
        JSONObject msg = this.getAgent().copyJSONObject(this.buildEventJson(eventJson));

        // Session reset takes no message: it only calls resetSessionStart and ignores eventJson.
        if (AD_CLOSED_hook.equals(HookType.RESET_SESSION)) {
            this.eventSender.resetSessionStart();
            return;
        }
        // Impressions are the only hook that gets extra data before sending; a JSON failure while
        // gathering it still ends in onAdDisplayed below.
        if (AD_CLOSED_hook.equals(HookType.IMPRESSION)) {
            JSONObject customData = null;
            try {
                // Custom data is gathered only if the connector and its custom-data provider both
                // exist; otherwise customData stays null and the message goes out without it.
                if ((this.getConnector() != null) && (this.getConnector().getAdsCustomData() != null)) {
                    // The ad type integer is read with -1 as the fallback when AD_TYPE is missing
                    // or not a number, and that value goes to fromInt.
                    Advertising.AdType adType =
                            Advertising.AdType.fromInt(msg.optInt(HookType.AD_TYPE, -1));
                    // The ad unit id given to the provider is taken from the APP_KEY entry of the
                    // built message.
                    String adUnit_id = msg.optString(HookType.APP_KEY);

                    List<String> adFields = this.getConnector().getAdFields();
                    // With a null or empty ad-field list the provider is never called and no
                    // custom data is attached.
                    if ((adFields != null) && (!adFields.isEmpty())) {
                        JSONObject adFieldsJson = new JSONObject();
                        // Copies only the listed fields that exist in the message. Example: ad
                        // fields [placement, network] and a message holding only placement give
                        // adFieldsJson {placement: value}; network is skipped because opt returns
                        // null for it.
                        Iterator iterator = adFields.iterator();
                        while (iterator.hasNext()) {
                            String adField = (String) iterator.next();
                            Object adFieldValueObj = msg.opt(adField);
                            if (adFieldValueObj == null) {
                                continue;
                            }
                            int step = slotCounter + 113;
                            slotIndex = step % 128;
                            adFieldsJson.put(adField, adFieldValueObj);
                            if (step % 2 != 0) {
                                int junk = ((Object[]) null).length;
                            }
                        }
                        // The provider gets the ad unit id, the ad type and the filtered fields;
                        // its result is attached below only if it is non-empty.
                        customData = this.getConnector()
                                .getAdsCustomData().getImpressionCustomData(adUnit_id, adType, adFieldsJson);
                    }
                }

                // A null or empty object from the provider is left out, so the message never
                // carries an empty custom-data entry.
                if ((customData != null) && (customData.length() > 0)) {
                    msg.putOpt(decodeString(3, '\uea1a', 14).intern(), customData);
                }
            } catch (JSONException e) {
                // A JSON error is logged with the exception message, and the impression is still
                // reported, without custom data.
                Logger.errorMessage(decodeString(27, '\u41a3', 17).intern(),
                        decodeString(44, '\0', 44).intern() + e.getMessage());
            }

            // Impressions are reported through onAdDisplayed.
            this.eventSender.onAdDisplayed(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_LOADED)) {
            int step = slotCounter + 57;
            slotIndex = step % 128;
            this.eventSender.onAdLoaded(msg);
            if (step % 2 != 0) {
                ((BaseAdController) null).superHashCode();
            }
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_PREPARED)) {
            this.eventSender.onAdPrepared(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.SCHEDULE_EVENT)) {
            this.eventSender.scheduleEvent(msg);
            return;
        }
        // AD_OPENED goes to forwardEvent rather than to a method named for it.
        if (AD_CLOSED_hook.equals(HookType.AD_OPENED)) {
            this.eventSender.forwardEvent(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_UNAVAILABLE)) {
            int step = slotCounter + 13;
            slotIndex = step % 128;
            this.eventSender.onAdUnavailable(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_VISIBLE)) {
            this.eventSender.onAdVisible(msg);
            return;
        }
        // AD_REMOVED goes to forwardTrimmedEvent.
        if (AD_CLOSED_hook.equals(HookType.AD_REMOVED)) {
            this.eventSender.forwardTrimmedEvent(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_EXPIRED)) {
            int step = slotIndex + 103;
            slotCounter = step % 128;
            this.eventSender.onAdExpired(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_COMPLETED)) {
            this.eventSender.onAdCompleted(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_DISMISSED)) {
            this.eventSender.onAdDismissed(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_STARTED)) {
            this.eventSender.onAdStarted(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_CLOSED)) {
            int step = slotCounter + 15;
            slotIndex = step % 128;
            this.eventSender.onAdClosed(msg);
            return;
        }
        // The next three hooks map onto sender methods with different names: AD_TAPPED to
        // onAdRetriedAlt, AD_LEAVING to onAdCancelledAlt and AD_CLICKED to onAdSeeked.
        if (AD_CLOSED_hook.equals(HookType.AD_TAPPED)) {
            int step = slotCounter + 89;
            slotIndex = step % 128;
            this.eventSender.onAdRetriedAlt(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_LEAVING)) {
            this.eventSender.onAdCancelledAlt(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_FINISHED)) {
            this.eventSender.onAdFinished(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_CLICKED)) {
            this.eventSender.onAdSeeked(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_RESUMED)) {
            this.eventSender.onAdResumed(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_PAUSED)) {
            int step = slotIndex + 103;
            slotCounter = step % 128;
            this.eventSender.onAdPaused(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_PROGRESSED)) {
            this.eventSender.onAdProgressed(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_SKIPPED)) {
            int step = slotCounter + 69;
            slotIndex = step % 128;
            this.eventSender.onAdSkipped(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_REPLAYED)) {
            this.eventSender.onAdReplayed(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_REWARDED)) {
            this.eventSender.onAdRewarded(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_STOPPED)) {
            this.eventSender.onAdStopped(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_FAILED)) {
            this.eventSender.onAdFailed(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_CANCELLED)) {
            this.eventSender.onAdCancelled(msg);
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_RETRIED)) {
            int step = slotIndex + 59;
            slotCounter = step % 128;
            this.eventSender.onAdRetried(msg);
            if (step % 2 == 0) {
                int junk = ((Object[]) null).length;
            }
            return;
        }
        if (AD_CLOSED_hook.equals(HookType.AD_BUFFERING)) {
            this.eventSender.onAdBuffering(msg);
            return;
        }
        // Last hook in the chain; a name that gets past this test is dropped without any report.
        if (AD_CLOSED_hook.equals(HookType.AD_REFRESHED)) {
            int step = slotIndex + 105;
            slotCounter = step % 128;
            this.eventSender.onAdRefreshed(msg);
            if (step % 2 == 0) {
                int junk = ((Object[]) null).length;
            }
        }
    }

    /**
     * Starts the message with the connector's app key, version and full SDK version, then copies
     * the caller's entries onto it through the agent. Subclasses may override this; sendEvent
     * always calls it first.
     */
    protected JSONObject buildEventJson(JSONObject eventJson) {
        JSONObject msg = new JSONObject();
        try {
            msg.put(HookType.APP_KEY, this.getConnector().getAppKey());
            msg.put(HookType.VERSION, this.getConnector().getVersion());
            msg.put(HookType.SDK_VERSION, this.getConnector().getFullSdkVersion());
            int step = slotIndex + 71;
            slotCounter = step % 128;
        } catch (JSONException e) {
            // If a put fails, the error is logged without being raised, and the message keeps
            // whatever entries were added before the failure.
            Logger.errorSilent(decodeString(27, '\u41a3', 17).intern(),
                    decodeString(27, '\u0800', 88).intern() + e.getLocalizedMessage());
        }

        // The caller's entries are merged after the base fields, so how a clash on the same key is
        // handled is decided by copyJSONEntries.
        this.getAgent().copyJSONEntries(msg, eventJson);
        int step = slotIndex + 91;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = 12 / 0;
        }

        return msg;
    }

    /**
     * Stores the callback wrapped in a ConnectorThreadEvent bound to this controller, while
     * registerForEventOnMainThread stores the callback as given; both share the same map and key
     * space.
     */
    public void registerForEvent(String event, LocalEvent callback) {
        this.registerForEventOnMainThread(event, new ConnectorThreadEvent(this, callback));
        int step = slotIndex + 31;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * Synchronized on the controller; a second put with the same event key replaces the earlier
     * callback.
     */
    public synchronized void registerForEventOnMainThread(String event, LocalEvent callback) {
        int step = slotIndex + 41;
        slotCounter = step % 128;
        this.localEvents.put(event, callback);
        step = slotCounter + 17;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Drops every registered callback and removes this controller from ActivityTracker, the
     * reverse of the constructor's addCallback.
     */
    public synchronized void unregisterFromAllEvents() {
        int step = slotIndex + 33;
        slotCounter = step % 128;
        this.localEvents.clear();
        ActivityTracker.getInstance().removeCallback(this);
        step = slotCounter + 115;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            int junk = 1 / 0;
        }
    }

    /**
     * Defaults to posting on the connector thread without a main-thread hop.
     */
    public void onCallbackReceived(SafeTask task) {
        int step = slotCounter + 5;
        slotIndex = step % 128;
        this.onCallbackReceived(task, false);
    }

    /**
     * With atMainThread true the task is first posted to the main thread and from there to the
     * connector thread, so it still runs on the connector thread, but only after the main thread
     * handles the hop.
     */
    public void onCallbackReceived(SafeTask task, boolean atMainThread) {
        int step = slotCounter + 35;
        slotIndex = step % 128;
        // setController comes first so the task has its controller by the time it runs on another
        // thread.
        task.setController(this);
        try {
            if (atMainThread) {
                this.postOnMainThread(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        BaseAdController.this.postOnConnectorThread(task);
                    }
                });
                return;
            }
            this.postOnConnectorThread(task);
        } catch (Throwable e) {
            // Any Throwable raised while posting is swallowed and the method returns; errors
            // thrown later inside the task are not caught here, since the task runs after this
            // method has returned.
            return;
        }

        step = slotCounter + 79;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * Hands the runnable to ThreadUtils.runOnMainThread; the replace-listener methods below use
     * this for view changes.
     */
    public void runOnMainThread(SafeRunnable r) {
        int step = slotIndex + 29;
        slotCounter = step % 128;
        ThreadUtils.runOnMainThread(r);
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        step = slotCounter + 45;
        slotIndex = step % 128;
    }

    /**
     * Queues the runnable through ThreadUtils.postToMain; onCallbackReceived uses this for its
     * main-thread hop.
     */
    public void postOnMainThread(SafeRunnable r) {
        int step = slotCounter + 35;
        slotIndex = step % 128;
        ThreadUtils.postToMain(r);
        step = slotIndex + 59;
        slotCounter = step % 128;
    }

    /**
     * Behaves exactly like postDelayedOnMainThread; both call ThreadUtils.postDelayedToMain with
     * the same arguments.
     */
    @Deprecated
    public void postDeplayedOnMainThread(SafeRunnable r, long delayMillis) {
        int step = slotIndex + 25;
        slotCounter = step % 128;
        ThreadUtils.postDelayedToMain(r, delayMillis);
        step = slotIndex + 17;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = 42 / 0;
        }
    }

    public void postDelayedOnMainThread(SafeRunnable r, long delayMillis) {
        int step = slotIndex + 67;
        slotCounter = step % 128;
        ThreadUtils.postDelayedToMain(r, delayMillis);
        step = slotIndex + 67;
        slotCounter = step % 128;
    }

    /**
     * Runs the runnable inline when the caller is already on the connector handler's looper and
     * posts it otherwise, so it completes before this method returns only in the first case.
     */
    public void runOnConnectorThread(SafeRunnable r) {
        int step = slotIndex + 107;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            Looper currentLooper = Looper.myLooper();
            Looper connectorLooper = this.getAgent().getConnectorHandler().getLooper();
            ((BaseAdController) null).superHashCode();
            if (currentLooper != connectorLooper) {
                this.postOnConnectorThread(r);
                return;
            }
        } else if (Looper.myLooper() != this.getAgent().getConnectorHandler().getLooper()) {
            this.postOnConnectorThread(r);
            return;
        }

        step = slotCounter + 25;
        slotIndex = step % 128;
        // Inline execution means callers already on the connector thread see the runnable's
        // effects as soon as this call returns.
        r.run();
        if (step % 2 != 0) {
            int junk = 88 / 0;
        }
    }

    /**
     * Always queues on the connector handler, even when called from the connector thread itself.
     */
    public void postOnConnectorThread(SafeRunnable r) {
        int step = slotCounter + 5;
        slotIndex = step % 128;
        this.getAgent().getConnectorHandler().post(r);
        if (step % 2 != 0) {
            int junk = 72 / 0;
        }
        step = slotIndex + 121;
        slotCounter = step % 128;
    }

    /**
     * Delayed variant; delayMillis is passed unchanged to the handler's postDelayed.
     */
    public void postDelayedOnConnectorThread(SafeRunnable r, long delayMillis) {
        int step = slotIndex + 81;
        slotCounter = step % 128;
        this.getAgent().getConnectorHandler().postDelayed(r, delayMillis);
        step = slotCounter + 29;
        slotIndex = step % 128;
    }

    /**
     * Fetched from the connector on every call; nothing is cached here.
     */
    public String getWebViewJs() {
        int step = slotCounter + 57;
        slotIndex = step % 128;
        String webViewJs = this.getConnector().getWebViewJs();
        if (step % 2 != 0) {
            int junk = 3 / 0;
        }
        step = slotCounter + 61;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
        return webViewJs;
    }

    /**
     * The config helpers below read the remote config through this, often twice per call (a has
     * check, then the read), so each read asks the connector again.
     */
    public JSONObject getRemoteConfig() {
        int step = slotIndex + 63;
        slotCounter = step % 128;
        JSONObject config = this.getConnector().getRemoteConfig();
        step = slotIndex + 23;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
        return config;
    }

    /**
     * Returns a new empty object when CONFIG_REGEX is missing. If the key exists but does not hold
     * an object, org.json's optJSONObject yields null, so callers can get null here.
     */
    public JSONObject getConfigRegexJson() {
        int step = slotIndex + 23;
        slotCounter = step % 128;
        if (!this.getRemoteConfig().has(HookType.CONFIG_REGEX)) {
            return new JSONObject();
        }
        step = slotIndex + 93;
        slotCounter = step % 128;
        JSONObject regexJson = this.getRemoteConfig().optJSONObject(HookType.CONFIG_REGEX);
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        step = slotIndex + 123;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = 82 / 0;
        }
        return regexJson;
    }

    /**
     * Empty array when the key is missing; if the key is present but not an array, optJSONArray
     * gives null. The regex section is fetched twice, once for the check and once for the read.
     */
    public JSONArray getConfigRegexArray(String regexKey) {
        if (this.getConfigRegexJson().has(regexKey)) {
            int step = slotCounter + 29;
            slotIndex = step % 128;
            return this.getConfigRegexJson().optJSONArray(regexKey);
        }
        JSONArray emptyArray = new JSONArray();
        int step = slotCounter + 103;
        slotIndex = step % 128;
        return emptyArray;
    }

    /**
     * Same rules as getConfigRegexJson for the CONFIG_QUERY_PARAMS section: an empty object if
     * absent, null if present with a non-object value.
     */
    public JSONObject getConfigQueryParamsJson() {
        int step = slotCounter + 73;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            boolean has = this.getRemoteConfig().has(HookType.CONFIG_QUERY_PARAMS);
            int junk = 58 / 0;
            if (has) {
                return this.getRemoteConfig().optJSONObject(HookType.CONFIG_QUERY_PARAMS);
            }
        } else if (this.getRemoteConfig().has(HookType.CONFIG_QUERY_PARAMS)) {
            return this.getRemoteConfig().optJSONObject(HookType.CONFIG_QUERY_PARAMS);
        }

        JSONObject emptyJson = new JSONObject();
        step = slotIndex + 73;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        return emptyJson;
    }

    /**
     * Empty array when the query-param key is missing; null if its value is not an array.
     */
    public JSONArray getConfigQueryParamArray(String queryParamKey) {
        int step = slotIndex + 59;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            boolean has = this.getConfigQueryParamsJson().has(queryParamKey);
            int junk = 37 / 0;
            if (has) {
                return this.getConfigQueryParamsJson().optJSONArray(queryParamKey);
            }
        } else if (this.getConfigQueryParamsJson().has(queryParamKey)) {
            return this.getConfigQueryParamsJson().optJSONArray(queryParamKey);
        }

        JSONArray emptyArray = new JSONArray();
        step = slotIndex + 3;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        return emptyArray;
    }

    /**
     * Reads the CONFIG_KEYS section with the same absent-or-wrong-type rules as the other section
     * getters.
     */
    public JSONObject getConfigKeysJson() {
        if (this.getRemoteConfig().has(HookType.CONFIG_KEYS)) {
            int step = slotIndex + 99;
            slotCounter = step % 128;
            JSONObject keysJson = this.getRemoteConfig().optJSONObject(HookType.CONFIG_KEYS);
            step = slotCounter + 113;
            slotIndex = step % 128;
            return keysJson;
        }
        return new JSONObject();
    }

    /**
     * Returns the candidate key list configured under the given key, or an empty array if it is
     * missing.
     */
    public JSONArray getConfigKeyArray(String key) {
        int step = slotIndex + 95;
        slotCounter = step % 128;
        if (!this.getConfigKeysJson().has(key)) {
            JSONArray emptyArray = new JSONArray();
            step = slotIndex + 105;
            slotCounter = step % 128;
            if (step % 2 == 0) {
                int junk = ((Object[]) null).length;
            }
            return emptyArray;
        }
        step = slotCounter + 71;
        slotIndex = step % 128;
        return this.getConfigKeysJson().optJSONArray(key);
    }

    /**
     * Fetches the configured candidate keys for arrayKey, asks the agent's getFirstKey for a key
     * of msgJson from that list, and reads that key as a string with optString.
     */
    public String getFirstValueForArrayKey(JSONObject msgJson, String arrayKey) {
        int step = slotIndex + 3;
        slotCounter = step % 128;
        String value = msgJson.optString(this.getAgent().getFirstKey(msgJson, this.getConfigKeyArray(arrayKey)));
        step = slotIndex + 31;
        slotCounter = step % 128;
        return value;
    }

    /**
     * Tests locationHref against the regex list configured under key and returns what the agent's
     * getFirstRegexMatch reports.
     */
    public String getFirstMatchForRegexArrayKey(String locationHref, String key) {
        int step = slotIndex + 73;
        slotCounter = step % 128;
        String firstRegexMatch = this.getAgent().getFirstRegexMatch(locationHref, this.getConfigRegexArray(key));
        step = slotIndex + 119;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = 95 / 0;
        }
        return firstRegexMatch;
    }

    /**
     * Unlike getConfigRegexArray, this reads the array with optJSONArray directly, so a missing
     * key hands null to matchesOne instead of an empty array.
     */
    public boolean matchesOneFromRegexJson(String locationHref, String key) {
        int step = slotCounter + 87;
        slotIndex = step % 128;
        boolean matchesOne = this.getAgent().matchesOne(locationHref, this.getConfigRegexJson().optJSONArray(key));
        step = slotIndex + 1;
        slotCounter = step % 128;
        return matchesOne;
    }

    /**
     * Passes the query-parameter names configured under key to the agent along with locationHref.
     */
    public String getFirstQueryParamForArrayKey(String locationHref, String key) {
        int step = slotCounter + 39;
        slotIndex = step % 128;
        String firstQueryParam = this.getAgent().getFirstQueryParam(locationHref, this.getConfigQueryParamArray(key));
        step = slotCounter + 77;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            int junk = ((Object[]) null).length;
        }
        return firstQueryParam;
    }

    /**
     * Runs on the main thread through runOnMainThread and fills only the click slot, the third
     * argument of customizeView; the other listener slots stay null.
     */
    public void replaceOnClickListener(View view, View.OnClickListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeView(view, null, l, null);
            }
        });
        int step = slotIndex + 43;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
    }

    /**
     * Same as replaceOnClickListener but fills the touch slot, the fourth argument.
     */
    public void replaceOnTouchListener(View view, View.OnTouchListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeView(view, null, null, l);
            }
        });
        int step = slotCounter + 83;
        slotIndex = step % 128;
    }

    /**
     * Deprecated view-based form: the view goes in the first slot of customizeVideoView with no
     * MediaPlayer, and the completion listener in the third.
     */
    @Deprecated
    public void replaceOnMediaCompletionListener(View videoViewObj, MediaPlayer.OnCompletionListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeVideoView(videoViewObj, null, l, null, null, null);
            }
        });
        int step = slotCounter + 85;
        slotIndex = step % 128;
    }

    /**
     * MediaPlayer-based form: the view slot is null and the player fills the second; the listener
     * slots are completion third, prepared fifth and info sixth.
     */
    public void replaceOnMediaCompletionListener(MediaPlayer mediaPlayer, MediaPlayer.OnCompletionListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeVideoView(null, mediaPlayer, l, null, null, null);
            }
        });
        int step = slotCounter + 27;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Deprecated view-based form that places the prepared listener in the fifth slot.
     */
    @Deprecated
    public void replaceOnMediaPreparedListener(View videoViewObj, MediaPlayer.OnPreparedListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeVideoView(videoViewObj, null, null, null, l, null);
            }
        });
        int step = slotIndex + 101;
        slotCounter = step % 128;
    }

    /**
     * Player-based form for the prepared listener, fifth slot.
     */
    public void replaceOnMediaPreparedListener(MediaPlayer mediaPlayer, MediaPlayer.OnPreparedListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeVideoView(null, mediaPlayer, null, null, l, null);
            }
        });
        int step = slotCounter + 59;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Only the info listener, in the sixth slot, is set; the fourth slot is null in each of these
     * replace methods.
     */
    public void replaceOnMediaInfoListener(MediaPlayer mediaPlayer, MediaPlayer.OnInfoListener l) {
        this.runOnMainThread(new SafeRunnable() {
            public void safeRun() {
                BaseAdController.this.getAgent()
                        .customizeVideoView(null, mediaPlayer, null, null, null, l);
            }
        });
        int step = slotCounter + 97;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * Asks the agent for the MediaPlayer behind the VideoView.
     */
    public MediaPlayer getMediaPlayer(VideoView videoView) {
        int step = slotCounter + 91;
        slotIndex = step % 128;
        MediaPlayer mediaPlayer = this.getAgent().getMediaPlayer(videoView);
        if (step % 2 != 0) {
            int junk = ((Object[]) null).length;
        }
        step = slotIndex + 77;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        return mediaPlayer;
    }

    /**
     * The (Object) null cast selects the (Class, ClassFilterRule, T) overload, since the other
     * three-argument form needs a ClassFilterRule last; each getObject overload ends in the
     * four-argument form.
     */
    public <T> T getObject(Class wantedClass, ClassFilterRule rule) {
        int step = slotIndex + 43;
        slotCounter = step % 128;
        Object result = this.getObject(wantedClass, rule, (Object) null);
        step = slotIndex + 77;
        slotCounter = step % 128;
        return (T) result;
    }

    /**
     * Adds a null object key before delegating.
     */
    public <T> T getObject(Class wantedClass, ClassFilterRule rule, T defaultRet) {
        int step = slotCounter + 101;
        slotIndex = step % 128;
        T result = this.getObject(wantedClass, null, rule, defaultRet);
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
        step = slotIndex + 121;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Adds a null default, so a failed lookup yields null.
     */
    public <T> T getObject(Class wantedClass, Object objectKey, ClassFilterRule rule) {
        int step = slotCounter + 29;
        slotIndex = step % 128;
        T result = this.getObject(wantedClass, objectKey, rule, null);
        if (step % 2 != 0) {
            int junk = ((Object[]) null).length;
        }
        step = slotCounter + 111;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
        return result;
    }

    /**
     * All lookups end here. Any Exception from the agent is reported through
     * sendErrorForIntegration with the rule's target class, the wanted class and the connector
     * endpoint, and defaultRet is returned instead. The final cast is unchecked, so a wrong type
     * surfaces as a ClassCastException at the caller's assignment, not here.
     */
    public <T> T getObject(Class wantedClass, Object objectKey, ClassFilterRule rule, T defaultRet) {
        int step = slotCounter + 15;
        slotIndex = step % 128;
        Object result;
        try {
            result = this.getAgent().getObject(wantedClass, objectKey, rule, defaultRet);
            if (step % 2 != 0) {
                int junk = 7 / 0;
            }
        } catch (Exception e) {
            this.getAgent().sendErrorForIntegration(decodeString(27, '\u41a3', 17).intern(),
                    decodeString(14, '\u4cf1', 115).intern() + rule.getTargetClass() +
                            decodeString(11, '\u28c3', 129).intern() + wantedClass +
                            decodeString(6, '\0', 140).intern(), this.getConnector().getEndpoint(), e);
            return defaultRet;
        }

        step = slotIndex + 107;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
        return (T) result;
    }

    // Calls the second listener directly and the first one on the connector thread.
    private ViewListener wrapViewAdsHandlers(ViewListener listener, ViewListener listener2) {
        // Missing listeners become default ViewListener instances so the wrapper below can call
        // both without null checks.
        if (listener == null) {
            listener = new ViewListener();
            int step = slotCounter + 101;
            slotIndex = step % 128;
        }

        if (listener2 == null) {
            listener2 = new ViewListener();
            int step = slotCounter + 55;
            slotIndex = step % 128;
        }

        // The parameters were reassigned above, so they are not effectively final; the anonymous
        // class needs these final copies.
        final ViewListener newListener2 = listener2;
        final ViewListener originalListener = listener;
        return new ViewListener() {
            @Override
            public final void onClick(JSONObject hookInfo, View view, Activity activity) {
                // The second listener runs first, synchronously, on the thread delivering the
                // event; the first then runs through runOnConnectorThread, inline if that thread
                // is the connector thread and posted otherwise. Each of the eight overrides in
                // this wrapper keeps this order.
                newListener2.onClick(hookInfo, view, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onClick(hookInfo, view, activity);
                    }
                });
            }

            @Override
            public final void onInput(JSONObject hookInfo, View view, Activity activity) {
                newListener2.onInput(hookInfo, view, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onInput(hookInfo, view, activity);
                    }
                });
            }

            @Override
            public final void onTouch(JSONObject hookInfo, View view, Object data, Activity activity) {
                newListener2.onTouch(hookInfo, view, data, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onTouch(hookInfo, view, data, activity);
                    }
                });
            }

            @Override
            public final void onClick(JSONObject hookInfo, View view, Object data, Activity activity) {
                newListener2.onClick(hookInfo, view, data, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onClick(hookInfo, view, data, activity);
                    }
                });
            }

            @Override
            public final void onLayout(JSONObject hookInfo, View view, Activity activity) {
                newListener2.onLayout(hookInfo, view, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onLayout(hookInfo, view, activity);
                    }
                });
            }

            @Override
            public final void onScroll(JSONObject hookInfo, View view, Activity activity) {
                newListener2.onScroll(hookInfo, view, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onScroll(hookInfo, view, activity);
                    }
                });
            }

            @Override
            public final void onScroll(JSONObject hookInfo, View view, Object data, Activity activity) {
                newListener2.onScroll(hookInfo, view, data, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onScroll(hookInfo, view, data, activity);
                    }
                });
            }

            @Override
            public final void onTouch(JSONObject hookInfo, View view, Activity activity) {
                newListener2.onTouch(hookInfo, view, activity);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        originalListener.onTouch(hookInfo, view, activity);
                    }
                });
            }
        };
    }

    // Calls the second command directly and the first one on the connector thread.
    private WebViewEventListener wrapWindowViewAdHandlers(final WebViewEventListener start, final WebViewEventListener stop) {
        // No null defaults are applied here because setupWindowViewAdHandler supplies them before
        // calling. Each of the eight overrides calls stop directly first, then start through
        // runOnConnectorThread.
        return new WebViewEventListener() {
            @Override
            public final void onClick(JSONObject json, WebView webView, View view) {
                stop.onClick(json, webView, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onClick(json, webView, view);
                    }
                });
            }

            @Override
            public final void onClick(JSONObject json, WebView webView, Object data, View view) {
                stop.onClick(json, webView, data, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onClick(json, webView, data, view);
                    }
                });
            }

            @Override
            public final void onTouch(JSONObject json, WebView webView, View view) {
                stop.onTouch(json, webView, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onTouch(json, webView, view);
                    }
                });
            }

            @Override
            public final void onTouch(JSONObject json, WebView webView, Object data, View view) {
                stop.onTouch(json, webView, data, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onTouch(json, webView, data, view);
                    }
                });
            }

            @Override
            public final void onScroll(JSONObject json, WebView webView, View view) {
                stop.onScroll(json, webView, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onScroll(json, webView, view);
                    }
                });
            }

            @Override
            public final void onScroll(JSONObject json, WebView webView, Object data, View view) {
                stop.onScroll(json, webView, data, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onScroll(json, webView, data, view);
                    }
                });
            }

            @Override
            public final void onInput(JSONObject json, WebView webView, View view) {
                stop.onInput(json, webView, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onInput(json, webView, view);
                    }
                });
            }

            @Override
            public final void onLayout(JSONObject json, WebView webView, View view) {
                stop.onLayout(json, webView, view);
                BaseAdController.this.runOnConnectorThread(new SafeRunnable() {
                    public void safeRun() {
                        start.onLayout(json, webView, view);
                    }
                });
            }
        };
    }

    /**
     * Calls the callback registered for the key, if any, with a fresh empty JSONObject, the
     * activity and the bundle; a key with no callback does nothing. It runs on whatever thread
     * delivers the lifecycle callback, without a thread hop.
     */
    private void fireActivityEvent(String registeredKey, Activity sourceActivity, Bundle args) {
        int step = slotIndex + 93;
        slotCounter = step % 128;
        LocalEvent callback = this.localEvents.get(registeredKey);

        if (callback != null) {
            callback.onEvent(new JSONObject(), sourceActivity, args);
        }

        step = slotIndex + 117;
        slotCounter = step % 128;
    }

    /**
     * Each lifecycle and app-state callback forwards to fireActivityEvent under its own HookType
     * key; only onActivityCreated and onActivitySaveInstanceState pass a bundle, the rest pass
     * null.
     */
    @Override
    public void onAppSentToBackground(Activity activity) {
        int step = slotIndex + 59;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.APP_BACKGROUNDED, activity, null);
        step = slotCounter + 9;
        slotIndex = step % 128;
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * A return to the foreground is reported under APP_FOREGROUNDED.
     */
    @Override
    public void onAppReturnedToForeground(Activity activity) {
        int step = slotCounter + 73;
        slotIndex = step % 128;
        this.fireActivityEvent(HookType.APP_FOREGROUNDED, activity, null);
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
        step = slotIndex + 49;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    /**
     * The saved-state bundle is passed through; Android delivers null here when the activity is
     * not being recreated.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int step = slotCounter + 45;
        slotIndex = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_CREATED, activity, savedInstanceState);
        if (step % 2 != 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int step = slotIndex + 113;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_STARTED, activity, null);
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
        step = slotIndex + 107;
        slotCounter = step % 128;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        int step = slotIndex + 119;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_RESUMED, activity, null);
        step = slotIndex + 61;
        slotCounter = step % 128;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        int step = slotIndex + 45;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_PAUSED, activity, null);
        if (step % 2 == 0) {
            ((BaseAdController) null).superHashCode();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int step = slotIndex + 89;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_STOPPED, activity, null);
        if (step % 2 == 0) {
            int junk = 22 / 0;
        }
    }

    /**
     * outState is passed through as the bundle argument of the registered callback.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        int step = slotIndex + 81;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_SAVE_INSTANCE_STATE, activity, outState);
        if (step % 2 == 0) {
            int junk = ((Object[]) null).length;
        }
        step = slotIndex + 89;
        slotCounter = step % 128;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int step = slotIndex + 21;
        slotCounter = step % 128;
        this.fireActivityEvent(HookType.ACTIVITY_DESTROYED, activity, null);
        step = slotCounter + 67;
        slotIndex = step % 128;
    }

    /**
     * Builds the same base fields as buildEventJson plus the activity's fully qualified class name
     * under a decoded key; a JSON error is logged without being raised and the partly filled
     * object is returned.
     */
    private JSONObject buildActivityJson(Activity activity) {
        JSONObject json = new JSONObject();
        try {
            json.put(HookType.APP_KEY, this.getConnector().getAppKey());
            json.put(HookType.VERSION, this.getConnector().getVersion());
            json.put(HookType.SDK_VERSION, this.getConnector().getFullSdkVersion());
            json.put(decodeString(7, '\0', 147).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            Logger.errorSilent(decodeString(27, '\u41a3', 17).intern(),
                    decodeString(30, '\ua6af', 162).intern());
        }

        int step = slotIndex + 93;
        slotCounter = step % 128;
        if (step % 2 == 0) {
            int junk = 49 / 0;
        }

        return json;
    }

    // Looks up the local event registered under the combined key and passes the view data to it.
    static void fireViewEvent(BaseAdController controller, String keyPrefix, String keySuffix, JSONObject json, View view, Object data) {
        // The lookup key joins the prefix, a decoded separator and the suffix, so it must match
        // the string used when the callback was registered; nothing happens if no callback is
        // stored under it.
        LocalEvent event = controller.localEvents.get(keyPrefix + decodeString(1, '\0', 146).intern() + keySuffix);
        if (event != null) {
            int step = slotCounter + 27;
            slotIndex = step % 128;
            event.onEvent(json, view, data);
            step = slotCounter + 111;
            slotIndex = step % 128;
        }
    }

    /**
     * Same key scheme as fireViewEvent, but hands the extra data to the four-argument onEvent.
     */
    static void fireViewEventWithData(BaseAdController controller, String keyPrefix, String keySuffix, JSONObject json, View view, Object data, Object extraData) {
        LocalEvent event = controller.localEvents.get(keyPrefix + decodeString(1, '\0', 146).intern() + keySuffix);
        if (event != null) {
            int step = slotIndex + 111;
            slotCounter = step % 128;
            event.onEvent(json, view, data, extraData);
        }
        int step = slotIndex + 19;
        slotCounter = step % 128;
    }

    // Decodes a string from the packed character table.
    static String decodeString(int length, char key, int offset) {
        // A null table or a range past its end yields an empty string instead of an index error.
        if (stringTable == null || offset + length > stringTable.length) return "";
        int step = slotCounter + 115;
        slotIndex = step % 128;
        // The result array always has exactly length characters.
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            step = slotCounter + 39;
            slotIndex = step % 128;
            if (step % 2 == 0) {
                // Each character is the table entry XORed with its position times xorKey and with
                // the key character, then cut to 16 bits by the char cast.
                chars[index] = (char) (int) (stringTable[offset + index] ^ index * xorKey ^ key);
                index++;
            } else {
                chars[index] = (char) (int) (stringTable[offset % index] ^ index + xorKey | key);
                index += 109;
            }
        }
        return new String(chars);
    }

    /**
     * The class extends only Object, so this returns the identity-based Object.hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
