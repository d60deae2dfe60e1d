package com.dralatec.traceback.ads;

import com.mopub.common.MoPub;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the MoPub SDK.
 */
final class MoPubEventBridge extends SdkClassBridge {
    /**
     * Binds this bridge to the MoPub class from the MoPub SDK.
     */
    MoPubEventBridge(String logTag, IAgent agent) {
        super(logTag, agent, MoPub.class);
    }
}
