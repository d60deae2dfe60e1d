package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the bridges that offer the script only the built-in commands: they resolve by name the SDK classes
 * that their spec detects, and report no SDK version.
 */
abstract class SdkClassBridge extends NetworkBridge {
    private final Class[] sdkClasses;

    SdkClassBridge(String logTag, IAgent agent, Class... sdkClasses) {
        super(logTag, agent);
        this.sdkClasses = sdkClasses;
    }

    /**
     * An empty map, so these bridges offer the script no commands beyond the built-in ones.
     */
    @Override
    Map<String, Command> getValue() {
        return new HashMap<>();
    }

    @Override
    public String defaultName() {
        return null;
    }

    /**
     * Matches the exact binary class name. A name not among the given classes returns null.
     */
    @Override
    Class forName(String className) {
        for (Class sdkClass : sdkClasses) {
            if (sdkClass.getName().equals(className)) {
                return sdkClass;
            }
        }
        return null;
    }
}
