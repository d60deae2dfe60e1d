// Stand-in for the Heyzap SDK, which the host app would carry: only what Traceback names or calls.
package com.heyzap.house.model;

import com.heyzap.internal.Constants;

public class AdModel {
    public String actionUrl;
    private Constants.CreativeType creativeType;
    private String tag;
    private Constants.AdUnit adUnit;
    private String gamePackage;

    public Constants.CreativeType getCreativeType() {
        return creativeType;
    }

    public String getTag() {
        return tag;
    }

    public Constants.AdUnit getAdUnit() {
        return adUnit;
    }

    public String getGamePackage() {
        return gamePackage;
    }
}
