package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * Runnable that hands a posted event to the wrapped listener once it reaches the connector
 * handler.
 */
final class ConnectorEventRunnable extends SafeRunnable {
    private ConnectorThreadEvent owner;
    private JSONObject jsonObject;
    private Object[] args;
    
    ConnectorEventRunnable(ConnectorThreadEvent owner, JSONObject jsonObject, Object[] args) {
        super();
        this.owner = owner;
        this.jsonObject = jsonObject;
        this.args = args;
    }
    
    @Override
    public final void safeRun() {
        // Passes the original JSON and arguments through unchanged, so the wrapped listener sees
        // the same call it would have received directly.
        this.owner.event.onEvent(this.jsonObject, this.args);
    }
}
