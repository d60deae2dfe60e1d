// Stand-in for the ironSource SDK, which the host app would carry: only what Traceback names or calls.
package com.ironsource.sdk.controller;

public class InterstitialActivity {
}
