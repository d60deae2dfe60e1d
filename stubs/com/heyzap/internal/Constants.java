// Stand-in for the Heyzap SDK, which the host app would carry: only what Traceback names or calls.
package com.heyzap.internal;

public class Constants {
    public enum AdUnit {
        NATIVE, INTERSTITIAL, INCENTIVIZED, VIDEO, OFFERWALL, BANNER, UNKNOWN
    }

    public enum CreativeType {
        NATIVE, STATIC, INCENTIVIZED, VIDEO, OFFERWALL, BANNER, UNKNOWN
    }
}
