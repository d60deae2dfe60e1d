package com.dralatec.traceback.ads;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReferrerTracker {

    /**
     * Will "handle" the event and its parameters.
     *
     * @param event      the event to handle
     * @param parameters the data associated with the event
     * @param versionTag the version tag of this event
     */
    void track(String event, Map<String, String> parameters, String versionTag);

    /**
     * The tracker the start gives the referrer fetchers: each event goes to the {@link EventTracker},
     * its parameters and version tag as the event's JSON.
     */
    final class EventSender implements ReferrerTracker {
        // Hidden strings: the JSON key of the version tag, the log tag.
        private static final String KEY_VERSION_TAG = "";
        private static final String TAG = "";

        private final EventTracker eventTracker;

        EventSender(EventTracker eventTracker) {
            this.eventTracker = eventTracker;
        }

        @Override
        public void track(String event, Map<String, String> parameters, String versionTag) {
            JSONObject data = new JSONObject(parameters);
            try {
                data.putOpt(KEY_VERSION_TAG, versionTag);
            } catch (JSONException e) {
                Logger.errorSilent(TAG, e.getLocalizedMessage());
            }
            eventTracker.sendEvent(event, data);
        }
    }
}
