package com.dralatec.traceback.ads;

import com.smaato.soma.bannerutilities.constant.Values;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Smaato (SOMA) SDK.
 */
final class SmaatoBannerAdapter extends SdkClassBridge {
    SmaatoBannerAdapter(String logTag, IAgent agent) {
        // SOMA's Values is the only class this bridge resolves by name.
        super(logTag, agent, Values.class);
    }
}
