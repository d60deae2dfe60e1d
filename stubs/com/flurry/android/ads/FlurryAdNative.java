// Stand-in for the Flurry SDK, which the host app would carry: only what Traceback names or calls.
package com.flurry.android.ads;

import java.util.ArrayList;
import java.util.List;

public class FlurryAdNative {
    private String adSpace;
    private boolean videoAd;
    private final List<FlurryAdNativeAsset> assetList = new ArrayList<>();
    private FlurryAdNativeListener listener;

    public String getAdSpace() {
        return adSpace;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public List<FlurryAdNativeAsset> getAssetList() {
        return assetList;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }
}
