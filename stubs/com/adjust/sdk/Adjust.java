// Stand-in for the Adjust SDK, which the host app would carry: only what Traceback calls.
package com.adjust.sdk;

public class Adjust {
    private static AdjustInstance defaultInstance;

    public static synchronized AdjustInstance getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new AdjustInstance();
        }
        return defaultInstance;
    }

    public static String getAdid() {
        return getDefaultInstance().adid;
    }
}
