// Stand-in for the ironSource SDK, which the host app would carry: only what Traceback names or calls.
package com.ironsource.mediationsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IronSourceObject {
    private static final IronSourceObject instance = new IronSourceObject();
    private final Map<String, AbstractAdapter> adapters = new HashMap<>();
    private String appKey;
    private String advertiserId;

    public static IronSourceObject getInstance() {
        return instance;
    }

    public AbstractAdapter getExistingAdapter(String providerName) {
        return adapters.get(providerName);
    }

    public String getIronSourceAppKey() {
        return appKey;
    }

    public String getAdvertiserId(Context context) {
        return advertiserId;
    }
}
