// Stand-in for the Smaato (SOMA) SDK class that the host app would carry; Traceback names it only by class literal.
package com.smaato.soma.bannerutilities.constant;

public class Values {
}
