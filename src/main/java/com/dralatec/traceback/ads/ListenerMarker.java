package com.dralatec.traceback.ads;

/**
 * Marks a proxy that wraps an app's SDK listener; {@link #getValue()} returns the app's listener.
 */
interface ListenerMarker extends Provider {
}
