// Stand-in for the HyprMX SDK, which the host app would carry: only what Traceback names or calls.
package com.hyprmx.android.sdk.model;

import org.json.JSONObject;

public class PreloadedVastData {
    private JSONObject parameters;

    public JSONObject getParameters() {
        return parameters;
    }
}
