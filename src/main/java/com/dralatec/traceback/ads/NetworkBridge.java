package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * Base of the script bridges that ad-network specs create.
 */
abstract class NetworkBridge extends ScriptFunctionHost {
    /**
     * Adds nothing to ScriptFunctionHost; logTag and agent pass straight through.
     */
    NetworkBridge(String logTag, IAgent agent) {
        super(logTag, agent);
    }
}
