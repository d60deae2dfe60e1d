// Stand-in for the Pangle SDK class that the host app would carry; Traceback names it only by class literal.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
}
