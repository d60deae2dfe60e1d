// Stand-in for the Amazon ads SDK class that the host app would carry; Traceback names it only by class literal.
package com.amazon.device.ads;

public class AdRegistration {
}
