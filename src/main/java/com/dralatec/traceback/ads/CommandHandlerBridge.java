package com.dralatec.traceback.ads;

import com.millennialmedia.MMSDK;
import com.dralatec.traceback.IAgent;

/**
 * The script bridge for the Millennial Media SDK.
 */
final class CommandHandlerBridge extends SdkClassBridge {
    CommandHandlerBridge(String logTag, IAgent agent) {
        super(logTag, agent, MMSDK.class);
    }
}
