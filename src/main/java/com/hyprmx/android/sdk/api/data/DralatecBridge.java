// Traceback's own accessor: it sits in the HyprMX SDK's package to read the package-private fields of the
// SDK's Ad.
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
