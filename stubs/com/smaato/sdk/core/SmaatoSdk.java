// Stand-in for the Smaato SDK class that the host app would carry; Traceback names it only by class literal.
package com.smaato.sdk.core;

public class SmaatoSdk {
}
