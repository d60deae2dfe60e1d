/*
 * Callback pair for app foreground and background changes, with no arguments.
 */
package com.dralatec.traceback.ads;

public interface AppStateListener {

  void onForeground();

  void onBackground();
}
