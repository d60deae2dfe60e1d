package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;

/**
 * The script bridges for the Inneractive SDKs (Fyber Marketplace and the older com.inneractive one).
 */
final class InneractiveTrackers {
    static final class ListenerTracker extends SdkClassBridge {
        ListenerTracker(String logTag, IAgent agent) {
            // Adds the video view listener class to the manager class.
            super(logTag, agent, InneractiveAdManager.class, IArichMediaVideoView.BaseVideoViewListener.class);
        }
    }

    static final class DefaultTracker extends SdkClassBridge {
        DefaultTracker(String logTag, IAgent agent) {
            // The same manager class, with no listener.
            super(logTag, agent, InneractiveAdManager.class);
        }
    }

    static final class LegacyTracker extends SdkClassBridge {
        LegacyTracker(String logTag, IAgent agent) {
            // Uses the manager class from the older com.inneractive package.
            super(logTag, agent, com.inneractive.api.ads.sdk.InneractiveAdManager.class);
        }
    }
}
