// Stand-in for the CloudTech SDK class that the host app would carry; Traceback names it only by class literal.
package com.cloudtech.ads.core;

public class CTService {
}
