// Stand-in for the OpenX SDK class that the host app would carry; Traceback names it only by class literal.
package com.openx.view.plugplay.sdk;

public class OXSettings {
}
