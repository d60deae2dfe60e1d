package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

/**
 * The script bridges for the Vungle SDKs.
 */
final class Adapters {
    /**
     * Each bridge is bound to one Vungle class and needs that class at run time.
     */
    static final class ApiClientAdapter extends SdkClassBridge {
        ApiClientAdapter(String logTag, IAgent agent) {
            super(logTag, agent, VungleApiClient.class);
        }
    }

    static final class VideoAdapter extends SdkClassBridge {
        VideoAdapter(String logTag, IAgent agent) {
            super(logTag, agent, VunglePub.class);
        }
    }

    static final class NetworkAdapter extends SdkClassBridge {
        NetworkAdapter(String logTag, IAgent agent) {
            // This Vungle class is in the network package, unlike the one used by
            // ApiClientAdapter.
            super(logTag, agent, com.vungle.warren.network.VungleApiClient.class);
        }
    }
}
