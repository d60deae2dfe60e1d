// Stand-in for the Audience Network SDK class that the host app would carry; Traceback names it only by class literal.
package com.facebook.ads;

public class AdSettings {
}
