package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Arrays;

/**
 * A call of a named script callback, run on the connector thread by the controller that receives it
 * (BaseAdController.onCallbackReceived).
 */
public class SafeTask extends SafeRunnable {
    private final String callbackName;
    private final Object[] args;
    private BaseAdController controller;

    public SafeTask() {
        this(null, new Object[0]);
    }

    public SafeTask(String callbackName, Object[] args) {
        this.callbackName = callbackName;
        this.args = args;
    }

    final void setController(BaseAdController controller) {
        this.controller = controller;
    }

    @Override
    public void safeRun() {
        if (controller instanceof ViewCache) {
            ((ViewCache) controller).showAd(callbackName, false, false, Arrays.asList(args));
        }
    }
}
