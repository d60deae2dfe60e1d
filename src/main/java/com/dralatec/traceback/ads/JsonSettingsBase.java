/*
 * Holds a JSON settings object and the RemoteConfig it belongs to, so that subclasses can read
 * values through getJson(); setJson and getJson synchronize on the instance.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

public class JsonSettingsBase {
    private RemoteConfig owner;
    private JSONObject json;

    public synchronized void setJson( final JSONObject settings ) {
        json = settings;
    }

    public final synchronized JSONObject getJson() {
        return json;
    }

    public final RemoteConfig getOwner() {
        return owner;
    }

    public final void setOwner( final RemoteConfig owner ) {
        this.owner = owner;
    }
}
