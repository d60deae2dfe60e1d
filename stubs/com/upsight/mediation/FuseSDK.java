// Stand-in for the Upsight (Fuse) SDK class that the host app would carry; Traceback names it only by class literal.
package com.upsight.mediation;

public class FuseSDK {
}
