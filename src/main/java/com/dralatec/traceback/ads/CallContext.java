package com.dralatec.traceback.ads;

import java.util.List;

/**
 * The channel from Java and SDK callbacks back into the script program: each call runs the
 * script's handler for the named event.
 */
public interface CallContext {
    void invoke(String eventName, List<Object> args);
}
