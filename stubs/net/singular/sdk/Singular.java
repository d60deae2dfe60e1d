// Stand-in for the Singular SDK, which the host app would carry: only what Traceback calls or reads by reflection.
package net.singular.sdk;

import org.json.JSONObject;

public class Singular {
    /** Whether the host app has started the SDK; the class's one boolean field, read by reflection. */
    public static boolean started;
    /** The attribution data the SDK has received, null until then. */
    public static JSONObject attributionData;

    public static void getAttributionData(AttributionDataHandler handler) {
        if (attributionData != null) {
            handler.handle(attributionData);
        }
    }
}
