// Stand-in for the MoPub SDK class that the host app would carry; Traceback names it only by class literal.
package com.mopub.common;

public class MoPub {
}
