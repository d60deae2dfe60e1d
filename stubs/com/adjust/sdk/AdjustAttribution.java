// Stand-in for the Adjust SDK, which the host app would carry: Traceback reads this class's fields by reflection.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String network;
    public String campaign;
}
