package com.dralatec.traceback;

/**
 * Set on the agent's ad event sender through AdsManager.addAdListener.
 */
public interface AdListener {
    void adDisplayed(String adId, Advertising.AdType type);

    void adClosed(String adId, Advertising.AdType type);
}
