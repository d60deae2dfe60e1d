package com.dralatec.traceback;

import android.content.Context;

import com.dralatec.traceback.ads.BaseConnector;

import org.json.JSONObject;

/**
 * One connector: the script and config that hook one ad SDK, loaded by the library when the SDK is present.
 */
public abstract class DralatecConnector extends BaseConnector {
    /**
     * Stays null until setAdsCustomData is called.
     */
    private DralatecAdsCustomData adsCustomData;

    protected DralatecConnector(Context context, IAgent agent) {
        super(context, agent);
    }

    /** Loads the connector's script and sets up its listeners. */
    public abstract void initialize();

    public abstract String getAppKey();

    public abstract String getEndpoint();

    public abstract String getSdkName();

    public abstract String getAuthToken();

    public abstract String getSessionId();

    public abstract String getAdUnitId();

    public JSONObject getRemoteConfig() {
        return getMergedConfig();
    }

    public DralatecAdsCustomData getAdsCustomData() {
        return adsCustomData;
    }

    public void setAdsCustomData(DralatecAdsCustomData adsCustomData) {
        this.adsCustomData = adsCustomData;
    }

    /**
     * The BaseConnector getters map onto the connector's own: url to endpoint, token to auth
     * token, id to session id, name to app key, host to SDK name, path to ad unit id.
     */
    @Override
    public String getUrl() {
        return getEndpoint();
    }

    @Override
    public String getToken() {
        return getAuthToken();
    }

    @Override
    public String getId() {
        return getSessionId();
    }

    @Override
    public String getName() {
        return getAppKey();
    }

    @Override
    public String getHost() {
        return getSdkName();
    }

    @Override
    public String getPath() {
        return getAdUnitId();
    }

    /**
     * flush runs initialize again, so the script and listeners are set up anew on every flush.
     */
    @Override
    public void flush() {
        initialize();
    }
}
