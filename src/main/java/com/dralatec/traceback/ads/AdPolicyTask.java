/*
 * Decides by policy whether an ad adapter gets prepared for this ad id. When it is not allowed,
 * the ad's session params become a spec filled only with the manager's defaults.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

final class AdPolicyTask extends SafeRunnable {

    private String adId;

    private AdsManager ads;

    private String cacheKey;

    private List keyList;

    private Context context;

    AdPolicyTask(AdsManager ads, String adId, Context context, String cacheKey, List keyList) {
        this.ads = ads;
        this.adId = adId;
        this.context = context;
        this.cacheKey = cacheKey;
        this.keyList = keyList;
    }

    @Override
    public final void safeRun() throws Exception {
        // The check uses the manager's current policy at run time, not a value captured when the
        // task was built.
        if (SyncManager.getInstance().isAllowed(adId, ads.getPolicy())) {
            ads.prepareAdapter(context, cacheKey, adId, keyList);
        } else {
            JSONObject adSpec = new JSONObject();
            ads.applyDefaults(adId, adSpec);
            // Putting the defaults spec under adId replaces any params stored earlier for that ad.
            ads.getSessionParams().put(adId, adSpec);
        }
    }
}
