// Stand-in for the YouAppi SDK class that the host app would carry; Traceback names it only by class literal.
package com.youappi.sdk;

public class YouAPPi {
}
