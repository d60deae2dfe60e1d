package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the AerServ SDK.
 */
final class AerServAdapter extends SdkClassBridge {
    AerServAdapter(String logTag, IAgent agent) {
        // Hands UrlBuilder.class to the bridge as its AerServ SDK class.
        super(logTag, agent, UrlBuilder.class);
    }
}
