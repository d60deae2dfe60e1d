// Stand-in for the Singular SDK, which the host app would carry: only what Traceback calls.
package net.singular.sdk;

import org.json.JSONObject;

public interface AttributionDataHandler {
    void handle(JSONObject data);
}
