package com.dralatec.traceback.ads;

import com.smaato.sdk.core.SmaatoSdk;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Smaato SDK.
 */
final class SmaatoSdkAdapter extends SdkClassBridge {
    SmaatoSdkAdapter(String logTag, IAgent agent) {
        // SmaatoSdk is the only class this bridge resolves by name.
        super(logTag, agent, SmaatoSdk.class);
    }
}
