package com.dralatec.traceback.ads;

import java.util.Map;

public interface Tracker2 {

    /**
     * Will "handle" the event and its parameters.
     *
     * @param event      the event to handle
     * @param parameters the data associated with the event
     * @param versionTag the version tag of this event
     */
    void track(String event, Map<String, String> parameters, String versionTag);
}
