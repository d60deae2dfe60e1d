// Stand-in for the AdColony SDK class that the host app would carry; Traceback names it only by class literal.
package com.adcolony.sdk;

public class AdColony {
}
