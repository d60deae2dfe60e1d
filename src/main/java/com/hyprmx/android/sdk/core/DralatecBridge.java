// Traceback's own accessor: it sits in the HyprMX SDK's package to read the controller that the SDK's
// DependencyHolder keeps package-private.
package com.hyprmx.android.sdk.core;

public final class DralatecBridge {
    private DralatecBridge() {
    }

    public static HyprMXController ﾇ() {
        return DependencyHolder.INSTANCE.hyprMXController;
    }
}
