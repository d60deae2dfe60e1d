/*
 * Supplies impression custom data by delegating to the DralatecAdsCustomData registered on an
 * InitTask's core. When nothing is registered it returns a new empty JSONObject, so callers get an
 * empty object rather than null.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.DralatecAdsCustomData;

import org.json.JSONObject;

final class CustomDataProvider implements DralatecAdsCustomData {

    private InitTask owner;

    CustomDataProvider(final InitTask host) {
        owner = host;
    }

    @Override
    public final JSONObject getImpressionCustomData(final String adProviderName,
                                                    final Advertising.AdType adType,
                                                    final JSONObject dataObj) {
        if (DralatecTracebackImpl.getAdsCustomData(owner.core) != null) {
            return DralatecTracebackImpl.getAdsCustomData(owner.core).getImpressionCustomData(adProviderName, adType, dataObj);
        } else {
            return new JSONObject();
        }
    }
}
