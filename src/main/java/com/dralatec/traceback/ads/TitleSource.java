/*
 * Callback that receives a title string and returns nothing.
 */
package com.dralatec.traceback.ads;

public interface TitleSource {
    void handle(String title);
}
