// Stand-in for the com.mintegral SDK, which the host app would carry: only what Traceback names or calls.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(String unitId);

    void onLoadSuccess(String placementId, String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String message);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String message);

    void onVideoAdClicked(String unitId);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onEndcardShow(String unitId);

    void onEndcardShow(String placementId, String unitId);
}
