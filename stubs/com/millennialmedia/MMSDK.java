// Stand-in for the Millennial Media SDK class that the host app would carry; Traceback names it only by class literal.
package com.millennialmedia;

public class MMSDK {
}
