/*
 * Reposts every event it receives through LocalEventManager as a HOOK_EVENT, using the context of
 * the InitTask's core.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LocalEventManager;

import org.json.JSONObject;

class EventForwarder implements EventReceiver {

    private InitTask owner;

    EventForwarder(InitTask parent) {
        owner = parent;
    }

    @Override
    public void onEventReceived(final JSONObject event) {
        LocalEventManager.post(DralatecTracebackImpl.getContext(owner.core), HookType.HOOK_EVENT, event);
    }
}
