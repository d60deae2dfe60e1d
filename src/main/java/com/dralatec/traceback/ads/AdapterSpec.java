/*
 * Contract for one ad SDK integration: its SDK class, decoder config, names and tracker factory.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface AdapterSpec {
    Class getAdapterClass();

    ByteTableDecoder getConfig();

    String getName();

    ScriptFunctionHost createTracker(IAgent agent);

    String getSdkName();
}
