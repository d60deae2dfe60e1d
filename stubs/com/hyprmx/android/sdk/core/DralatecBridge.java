// Traceback's own accessor, not a stand-in: it sits in the HyprMX SDK's package to read the controller that
// the SDK's DependencyHolder keeps package-private, so it is kept with the stand-ins of that SDK.
package com.hyprmx.android.sdk.core;

public final class DralatecBridge {
    private DralatecBridge() {
    }

    public static HyprMXController ﾇ() {
        return DependencyHolder.INSTANCE.hyprMXController;
    }
}
