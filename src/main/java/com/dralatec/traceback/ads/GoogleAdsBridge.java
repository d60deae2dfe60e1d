package com.dralatec.traceback.ads;

import com.google.android.gms.ads.MobileAds;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Google Mobile Ads SDK.
 */
final class GoogleAdsBridge extends SdkClassBridge {
    GoogleAdsBridge(String logTag, IAgent agent) {
        // Binds the bridge to the MobileAds class of the Google SDK.
        super(logTag, agent, MobileAds.class);
    }
}
