package com.dralatec.traceback.ads;

import org.json.JSONObject;

interface EventReceiver {
    void onEventReceived(JSONObject event);
}
