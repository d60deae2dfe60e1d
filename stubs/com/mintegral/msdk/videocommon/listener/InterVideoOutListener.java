// Stand-in for the com.mintegral SDK, which the host app would carry: only what Traceback names or calls.
package com.mintegral.msdk.videocommon.listener;

public interface InterVideoOutListener {
    void onLoadSuccess(String placementId);

    void onLoadSuccess(String placementId, String unitId);

    void onVideoLoadSuccess(String placementId);

    void onVideoLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String message);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String message);

    void onVideoAdClicked(String unitId);

    void onVideoAdClicked(boolean isClicked, String unitId);

    void onVideoAdClicked(boolean isClicked, String placementId, String unitId);

    void onVideoComplete(String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onAdCloseWithIVReward(boolean complete, int status);

    void onEndcardShow(String unitId);

    void onEndcardShow(String placementId, String unitId);
}
