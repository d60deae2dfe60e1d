// Stand-in for the Fyber Marketplace (Inneractive) SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.inneractive.sdk.external;

public class AdContent {
    private boolean videoAd;
    private String clickThroughUrl;

    public boolean isVideoAd() {
        return videoAd;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
