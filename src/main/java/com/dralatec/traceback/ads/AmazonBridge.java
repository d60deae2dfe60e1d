package com.dralatec.traceback.ads;

import com.amazon.device.ads.AdRegistration;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Amazon SDK.
 */
final class AmazonBridge extends SdkClassBridge {
    AmazonBridge(String logTag, IAgent agent) {
        // Hands AdRegistration.class to the bridge as its Amazon SDK class.
        super(logTag, agent, AdRegistration.class);
    }
}
