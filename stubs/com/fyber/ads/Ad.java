// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.ads;

public class Ad {
    private AdFormat adFormat;
    private String placementId;
    private boolean canStart;

    public AdFormat getAdFormat() {
        return adFormat;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean canStart() {
        return canStart;
    }
}
