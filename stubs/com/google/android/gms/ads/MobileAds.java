// Stand-in for the Google Mobile Ads SDK class that the host app would carry; Traceback names it only by class literal.
package com.google.android.gms.ads;

public class MobileAds {
}
