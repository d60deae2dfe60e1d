// Stand-in for the maio SDK, which the host app would carry: only what Traceback names or calls.
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
    void onInitialized();

    void onChangedCanShow(String zoneId, boolean canShow);

    void onOpenAd(String zoneId);

    void onClosedAd(String zoneId);

    void onStartedAd(String zoneId);

    void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId);

    void onClickedAd(String zoneId);

    void onFailed(FailNotificationReason reason, String zoneId);
}
