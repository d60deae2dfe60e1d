package com.dralatec.traceback.ads;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

/**
 * Wraps a LocalEvent so that its handling always runs on the connector handler rather than on the
 * calling thread.
 */
final class ConnectorThreadEvent extends LocalEvent {
    private BaseAdController agent;
    final LocalEvent event;
    
    ConnectorThreadEvent(final BaseAdController agent, final LocalEvent event) {
        super();
        this.agent = agent;
        this.event = event;
    }
    
    @Override
    public final void onEvent(final JSONObject json, final Object... args) {
        // The receiver is copied before posting, so the wrapped event already holds it when the
        // deferred run starts.
        this.event.setBroadcastReceiver(this.getBroadcastReceiver());
        // Posting returns at once; the wrapped onEvent runs later, on the connector handler's
        // thread.
        this.agent.getAgent().getConnectorHandler().post(new ConnectorEventRunnable(this, json, args));
    }
}
