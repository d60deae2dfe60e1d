// Traceback's own accessor, not a stand-in: it sits in the HyprMX SDK's package to read the package-private
// fields of the SDK's Ad, so it is kept with the stand-ins of that SDK.
package com.hyprmx.android.sdk.api.data;

public final class DralatecBridge {
    private DralatecBridge() {
    }

    public static int ﾒ(Ad ad) {
        return ad.id;
    }

    public static String ｋ(Ad ad) {
        return ad.title;
    }
}
