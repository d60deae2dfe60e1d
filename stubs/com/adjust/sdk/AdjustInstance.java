// Stand-in for the Adjust SDK, which the host app would carry: only what Traceback calls.
package com.adjust.sdk;

public class AdjustInstance {
    /** The attribution the SDK has received, null until it has one; the SDK's own run sets it. */
    public AdjustAttribution attribution;
    /** The device id the SDK was given, null until then. */
    public String adid;

    public AdjustAttribution getAttribution() {
        return attribution;
    }
}
