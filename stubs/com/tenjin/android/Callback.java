// Stand-in for the Tenjin SDK, which the host app would carry: Traceback names this type only.
package com.tenjin.android;

public interface Callback {
}
