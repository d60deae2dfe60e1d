// Stand-in for the Inneractive SDK, which the host app would carry: only what Traceback names or calls.
package com.inneractive.api.ads.sdk;

public class InneractiveAdManager {
}
