// Stand-in for the Heyzap SDK, which the host app would carry: only what Traceback names or calls.
package com.heyzap.sdk.ads;

public class HeyzapAds {
    private static final String VERSION = "0.0.0";
    public static final Config config = new Config();

    public static String getVersion() {
        return VERSION;
    }

    public static class Config {
        public String publisherId;
    }

    public static class BannerError {
    }

    public static class BannerOptions {
    }

    public interface BannerListener {
        void onAdError(BannerAdView banner, BannerError error);

        void onAdLoaded(BannerAdView banner);

        void onAdClicked(BannerAdView banner);
    }

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }
}
