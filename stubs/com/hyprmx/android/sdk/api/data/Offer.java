// Stand-in for the HyprMX SDK, which the host app would carry: only what Traceback names or calls.
package com.hyprmx.android.sdk.api.data;

public class Offer {
    public String type;
    private int rewardQuantity;
    private String rewardText;

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public String getRewardText() {
        return rewardText;
    }
}
