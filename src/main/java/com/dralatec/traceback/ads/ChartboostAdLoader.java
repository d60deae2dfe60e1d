package com.dralatec.traceback.ads;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Chartboost SDK.
 */
final class ChartboostAdLoader extends SdkClassBridge {
    ChartboostAdLoader(String logTag, IAgent agent) {
        super(logTag, agent, Chartboost.class);
    }
}
