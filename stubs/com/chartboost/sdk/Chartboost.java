// Stand-in for the Chartboost SDK class that the host app would carry; Traceback names it only by class literal.
package com.chartboost.sdk;

public class Chartboost {
}
