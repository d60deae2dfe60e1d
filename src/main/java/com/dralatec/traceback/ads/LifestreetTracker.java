package com.dralatec.traceback.ads;

import com.lifestreet.android.lsmsdk.SlotController;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the LifeStreet SDK.
 */
final class LifestreetTracker extends SdkClassBridge {
    /**
     * Binds this bridge to SlotController from the LifeStreet SDK.
     */
    LifestreetTracker(String logTag, IAgent agent) {
        super(logTag, agent, SlotController.class);
    }
}
