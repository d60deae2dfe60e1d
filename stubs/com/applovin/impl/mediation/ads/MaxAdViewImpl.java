// Stand-in for the AppLovin SDK, which the host app would carry: only what Traceback names or calls.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
}
