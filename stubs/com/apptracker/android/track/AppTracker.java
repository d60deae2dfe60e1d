// Stand-in for the AppTracker SDK class that the host app would carry; Traceback names it only by class literal.
package com.apptracker.android.track;

public class AppTracker {
}
