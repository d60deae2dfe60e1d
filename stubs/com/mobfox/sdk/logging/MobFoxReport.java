// Stand-in for the MobFox SDK class that the host app would carry; Traceback names it only by class literal.
package com.mobfox.sdk.logging;

public class MobFoxReport {
}
