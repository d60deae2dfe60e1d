/*
 * Test on an Android View, returning true when it matches.
 */
package com.dralatec.traceback.ads;

import android.view.View;

public interface ClickPredicate {
    boolean matches(View view);
}
