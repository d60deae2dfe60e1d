// Stand-in for the InMobi SDK class that the host app would carry; Traceback names it only by class literal.
package com.inmobi.ads;

public class InMobiInterstitial {
    public interface InterstitialAdListener2 {
    }
}
