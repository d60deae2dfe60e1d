// Stand-in for the AppLovin SDK, which the host app would carry: only what Traceback names or calls.
package com.applovin.adview;

public class AppLovinAdView {
    private final AdViewController adViewController = new AdViewController();

    public AdViewController getAdViewController() {
        return adViewController;
    }
}
