package com.dralatec.traceback.ads;

import com.tapjoy.Tapjoy;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Tapjoy SDK.
 */
final class TapjoyAdapter extends SdkClassBridge {
    TapjoyAdapter(String logTag, IAgent agent) {
        // Tapjoy is the only class this bridge resolves by name.
        super(logTag, agent, Tapjoy.class);
    }
}
