package com.dralatec.traceback.ads;

/**
 * The field names of the ad events. Hidden strings: their text is not in this tree.
 */
final class EventKeys {
    static final String timestamp = "";
    static final String elapsedTime = "";
    static final String adType = "";
    static final String adName = "";
    static final String placementKey = "";
    static final String placementEvent = "";
    static final String impliedDisplay = "";
    static final String suppressDisplay = "";
    static final String hardRefresh = "";
    static final String skipTouchCheck = "";
    static final String advertiserId = "";
    static final String advertiserIdType = "";
    static final String primaryUrl = "";
    static final String fallbackUrl = "";
    static final String targetUrl = "";
    static final String targetPackage = "";
    static final String targetStored = "";
    static final String KEY_ID = "";
    static final String KEY_UUID = "";
    static final String KEY_TAG = "";
    static final String KEY_AD_TYPE = "";
    static final String KEY_EXCLUDED = "";

    private EventKeys() {
    }
}
