/*
 * Base listener with empty handlers for click, touch, scroll, input and layout events, each given
 * a JSON payload, the view and its activity. The Object-typed overloads cast their arguments and
 * hand off to the View and Activity versions, so subclasses override only those; an argument of
 * the wrong type fails there with ClassCastException.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ViewListener {
    /**
     * The casts make overload resolution choose the typed method, not this one, so the call does
     * not recurse; null arguments pass through the casts as null.
     */
    public void onClick(JSONObject json, Object view, Object activity) {
        onClick(json, (View) view, (Activity) activity);
    }

    /**
     * The extra argument is passed on without a cast.
     */
    public void onClick(JSONObject json, Object view, Object object, Object activity) {
        onClick(json, (View) view, object, (Activity) activity);
    }

    public void onTouch(JSONObject json, Object view, Object activity) {
        onTouch(json, (View) view, (Activity) activity);
    }

    public void onTouch(JSONObject json, Object view, Object object, Object activity) {
        onTouch(json, (View) view, object, (Activity) activity);
    }

    public void onScroll(JSONObject json, Object view, Object activity) {
        onScroll(json, (View) view, (Activity) activity);
    }

    public void onScroll(JSONObject json, Object view, Object object, Object activity) {
        onScroll(json, (View) view, object, (Activity) activity);
    }

    public void onInput(JSONObject json, Object view, Object activity) {
        onInput(json, (View) view, (Activity) activity);
    }

    public void onLayout(JSONObject json, Object view, Object activity) {
        onLayout(json, (View) view, (Activity) activity);
    }

    /**
     * The typed handlers below all do nothing here; a subclass overrides only the events it needs.
     */
    public void onInput(JSONObject json, View view, Activity activity) {
    }

    public void onTouch(JSONObject json, View view, Object object, Activity activity) {
    }

    public void onClick(JSONObject json, View view, Activity activity) {
    }

    public void onClick(JSONObject json, View view, Object object, Activity activity) {
    }

    public void onScroll(JSONObject json, View view, Activity activity) {
    }

    public void onScroll(JSONObject json, View view, Object object, Activity activity) {
    }

    public void onTouch(JSONObject json, View view, Activity activity) {
    }

    public void onLayout(JSONObject json, View view, Activity activity) {
    }
}
