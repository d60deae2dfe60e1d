package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.services.UnityServices;

/**
 * The script bridges for the Unity Ads SDK.
 */
final class TrackerBridges {
    static final class ServicesBridge extends SdkClassBridge {
        ServicesBridge(String logTag, IAgent agent) {
            super(logTag, agent, UnityServices.class);
        }
    }

    static final class AdsBridge extends SdkClassBridge {
        AdsBridge(String logTag, IAgent agent) {
            super(logTag, agent, AdUnitActivity.class);
        }
    }
}
