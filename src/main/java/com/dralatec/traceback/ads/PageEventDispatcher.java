/*
 * Turns page lifecycle callbacks (started, commit, load, finished, error and their with-data
 * forms) into events on a BaseAdController. Every callback forwards two values fixed at
 * construction, the controller and the event name, plus one StringTable entry chosen by the
 * callback kind. They go to BaseAdController.fireViewEvent, or to fireViewEventWithData when extra
 * data arrives, which receives that data unchanged. The dispatch methods take untyped Object
 * arguments and cast them, while the matching on methods take WebView and Activity directly. Each
 * such pair passes the same StringTable entry, so both routes yield the same event.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

final class PageEventDispatcher extends WebViewCallbacks {
    /**
     * Controller that receives every forwarded event, always passed as the first argument of each
     * fire call.
     */
    private BaseAdController agent;
    /**
     * Sent unchanged with every event this instance forwards, whatever the callback kind.
     */
    private String eventName;
    
    /**
     * Both values are stored as given with no null check, so a null controller or name is handed
     * to every fire call.
     */
    PageEventDispatcher(final BaseAdController agent, final String eventName) {
        super();
        this.agent = agent;
        this.eventName = eventName;
    }
    
    @Override
    public final void dispatchPageError(final JSONObject json, final Object webView, final Object activity) {
        // The casts throw ClassCastException when the caller passes objects that are not a WebView
        // and an Activity, while null passes through the cast unchanged.
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString08, this.eventName, json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageLoadWithData(final JSONObject json, final Object webView, final Object data, final Object activity) {
        // The data argument is forwarded as a plain Object without a cast, so its type is left
        // entirely to fireViewEventWithData.
        BaseAdController.fireViewEventWithData(this.agent, StringTable.decodeString11, this.eventName, json, (WebView)webView, data, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageLoad(final JSONObject json, final Object webView, final Object activity) {
        // Uses the same StringTable entry as onPageLoad, so a load reported through either route
        // reaches the controller with identical arguments.
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString93, this.eventName, json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageErrorWithData(final JSONObject json, final Object webView, final Object data, final Object activity) {
        BaseAdController.fireViewEventWithData(this.agent, StringTable.decodeString11, this.eventName, json, (WebView)webView, data, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageCommit(final JSONObject json, final Object webView, final Object activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString10, this.eventName, json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageFinishedWithData(final JSONObject json, final Object webView, final Object data, final Object activity) {
        BaseAdController.fireViewEventWithData(this.agent, StringTable.decodeString15, this.eventName, json, (WebView)webView, data, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageStarted(final JSONObject json, final Object webView, final Object activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString09, this.eventName, json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void dispatchPageFinished(final JSONObject json, final Object webView, final Object activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString12, this.eventName, json, (WebView)webView, (Activity)activity);
    }
    
    @Override
    public final void onPageError(final JSONObject json, final WebView webView, final Activity activity) {
        // Typed counterpart of dispatchPageError: the same entry and arguments, with no casts
        // needed.
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString08, this.eventName, json, webView, activity);
    }
    
    @Override
    public final void onPageStarted(final JSONObject json, final WebView webView, final Activity activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString09, this.eventName, json, webView, activity);
    }
    
    @Override
    public final void onPageErrorWithData(final JSONObject json, final WebView webView, final Object data, final Activity activity) {
        BaseAdController.fireViewEventWithData(this.agent, StringTable.decodeString11, this.eventName, json, webView, data, activity);
    }
    
    @Override
    public final void onPageLoadWithData(final JSONObject json, final WebView webView, final Object data, final Activity activity) {
        BaseAdController.fireViewEventWithData(this.agent, StringTable.decodeString11, this.eventName, json, webView, data, activity);
    }
    
    @Override
    public final void onPageFinished(final JSONObject json, final WebView webView, final Activity activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString12, this.eventName, json, webView, activity);
    }
    
    @Override
    public final void onPageCommit(final JSONObject json, final WebView webView, final Activity activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString10, this.eventName, json, webView, activity);
    }
    
    @Override
    public final void onPageFinishedWithData(final JSONObject json, final WebView webView, final Object data, final Activity activity) {
        // Passes decodeString15 rather than the decodeString12 used by onPageFinished, so finishes
        // with and without data are sent under different entries.
        BaseAdController.fireViewEventWithData(this.agent, StringTable.decodeString15, this.eventName, json, webView, data, activity);
    }
    
    @Override
    public final void onPageLoad(final JSONObject json, final WebView webView, final Activity activity) {
        BaseAdController.fireViewEvent(this.agent, StringTable.decodeString93, this.eventName, json, webView, activity);
    }
}
