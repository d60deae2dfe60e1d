package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

/**
 * The script bridge for the InMobi SDK when it carries the InterstitialAdListener2 listener.
 */
final class InMobiAdLoaderListener extends SdkClassBridge {
    InMobiAdLoaderListener(String logTag, IAgent agent) {
        // Also passes InterstitialAdListener2, so loading this class requires that listener class
        // to exist.
        super(logTag, agent, InMobiSdk.class, InMobiInterstitial.InterstitialAdListener2.class);
    }
}
