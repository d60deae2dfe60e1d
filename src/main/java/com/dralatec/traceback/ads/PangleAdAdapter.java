package com.dralatec.traceback.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Pangle SDK.
 */
final class PangleAdAdapter extends SdkClassBridge {
    PangleAdAdapter(String logTag, IAgent agent) {
        super(logTag, agent, TTAdSdk.class);
    }
}
