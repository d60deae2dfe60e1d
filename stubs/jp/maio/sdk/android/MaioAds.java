// Stand-in for the maio SDK, which the host app would carry: only what Traceback names or calls.
package jp.maio.sdk.android;

public class MaioAds {
    private static final String SDK_VERSION = "0.0.0";
    private static MaioAdsListenerInterface listener;

    /**
     * This stub always gives the fixed string "0.0.0", unlike maio, which gives the version of the
     * SDK it ships in.
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * This stub only keeps the listener and never calls it back, unlike maio, which reports its ad
     * events to the listener it is given.
     */
    public static void setMaioAdsListener(MaioAdsListenerInterface maioAdsListener) {
        listener = maioAdsListener;
    }
}
