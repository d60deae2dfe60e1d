package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

/**
 * Builtins that hook an ad's activities, windows and views into the program's script events: each
 * event runs its handler once at once and once again on the connector thread.
 */
public final class HandlerBindings extends ScriptFunctionBase {

    /** The page events of the WebViews in the activities that the selector (argument 0) picks. */
    public final Object setupActivityAdHandler(ViewCache program, List<Object> args) {
        // Each setup call passes the same handler type twice, built once with false and once with
        // true.
        program.setupActivityAdHandler(getArg(args, 0, JSONObject.class),
                new WebViewEventHandler(program, false), new WebViewEventHandler(program, true));
        // Every builtin here returns null to its caller.
        return null;
    }

    /** The clicks, touches, scrolls, input and layout of the WebViews in the windows that are shown. */
    public final Object setupWindowViewAdHandler(ViewCache program, List<Object> args) {
        program.setupWindowViewAdHandler(getArg(args, 0, JSONObject.class),
                new ScriptWebViewListener(program, false), new ScriptWebViewListener(program, true));
        return null;
    }

    /** The same events of the views that the selector picks and the function named by argument 1, if any, accepts. */
    public final Object setupViewAdsHandler(ViewCache program, List<Object> args) {
        // Without argument 1 the predicate is null and no function is looked up.
        ClickPredicate predicate = args.size() > 1 ? new ScriptClickPredicate(program, findMethod(program, args, 1)) : null;
        program.setupViewAdsHandler(getArg(args, 0, JSONObject.class),
                new ViewEventHandler(program, false), new ViewEventHandler(program, true), predicate);
        return null;
    }

    /** Raises the ad event named by argument 0 with the event's JSON (argument 1). */
    public final Object sendEvent(ViewCache program, List<Object> args) {
        program.sendEvent(getArg(args, 0, String.class), getArg(args, 1, JSONObject.class));
        return null;
    }
}
