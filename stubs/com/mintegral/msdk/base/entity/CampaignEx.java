// Stand-in for the com.mintegral SDK, which the host app would carry: only what Traceback names or calls.
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    private String packageName;
    private String clickURL;
    private String imageUrl;
    private String iconUrl;
    private String id;
    private int linkType;
    private int adType;

    public String getPackageName() {
        return packageName;
    }

    public String getClickURL() {
        return clickURL;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getAdType() {
        return adType;
    }
}
