package com.dralatec.traceback;

import org.json.JSONObject;

/**
 * Lets the app add its own data to each impression event.
 */
public interface DralatecAdsCustomData {
    /**
     * The returned JSON is the app's addition for one impression of the named provider.
     */
    JSONObject getImpressionCustomData(String adProviderName, Advertising.AdType adType, JSONObject data);
}
