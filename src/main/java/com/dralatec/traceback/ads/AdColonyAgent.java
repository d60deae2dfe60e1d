package com.dralatec.traceback.ads;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the AdColony SDK.
 */
final class AdColonyAgent extends SdkClassBridge {
    AdColonyAgent(String logTag, IAgent agent) {
        // The class literal needs the AdColony SDK at run time; without it this throws
        // NoClassDefFoundError.
        super(logTag, agent, AdColony.class);
    }
}
