// Stand-in for the Flurry SDK, which the host app would carry: only what Traceback names or calls.
package com.flurry.android.ads;

public class FlurryAdInterstitial {
    private String adSpace;
    private FlurryAdInterstitialListener listener;

    public String getAdSpace() {
        return adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }
}
