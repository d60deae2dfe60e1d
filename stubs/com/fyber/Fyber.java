// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber;

public class Fyber {
    /**
     * This stub fixes "0.0.0"; in real Fyber this holds the SDK version.
     */
    public static final String RELEASE_VERSION_STRING = "0.0.0";
}
