package com.dralatec.traceback.ads;

import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the InMobi SDK when it lacks the InterstitialAdListener2 listener.
 */
final class InMobiAdLoader extends SdkClassBridge {
    InMobiAdLoader(String logTag, IAgent agent) {
        // Passes no listener class, unlike InMobiAdLoaderListener.
        super(logTag, agent, InMobiSdk.class);
    }
}
