// Stand-in for the Fyber SDK, which the host app would carry: only what Traceback names or calls.
package com.fyber.cache;

public interface OnVideoCachedListener {
}
