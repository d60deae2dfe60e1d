// Stand-in for the LifeStreet SDK class that the host app would carry; Traceback names it only by class literal.
package com.lifestreet.android.lsmsdk;

public class SlotController {
}
