package com.dralatec.keeva;

public final class KeevaConfig {
    /**
     * When true, each put logs the written key under the Keeva tag.
     */
    public static boolean logDebug;

    private KeevaConfig() {
    }
}
