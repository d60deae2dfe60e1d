// Stand-in for the Tapjoy SDK class that the host app would carry; Traceback names it only by class literal.
package com.tapjoy;

public class Tapjoy {
}
