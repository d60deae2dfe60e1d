// Stand-in for the Rubicon Mobile SDK class that the host app would carry; Traceback names it only by class literal.
package com.rfm.sdk;

public class AdManager {
}
