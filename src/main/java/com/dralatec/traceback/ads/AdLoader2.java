package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

/**
 * Base of the script bridges that ad-network specs create.
 */
abstract class AdLoader2 extends ScriptFunctionHost {
    AdLoader2(String logTag, IAgent agent) {
        super(logTag, agent);
    }
}
