package com.dralatec.traceback.ads;

import com.facebook.ads.AdSettings;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Audience Network SDK.
 */
final class AdNetworkBridge extends SdkClassBridge {
    AdNetworkBridge(String logTag, IAgent agent) {
        // The class literal needs the Audience Network SDK at run time.
        super(logTag, agent, AdSettings.class);
    }
}
