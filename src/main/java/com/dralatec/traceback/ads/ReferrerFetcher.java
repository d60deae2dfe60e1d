package com.dralatec.traceback.ads;

import android.content.Context;

public interface ReferrerFetcher {

    /**
     * Will try to fetch the referrer data and report it to the events handler.
     *
     * @param context       the context to use
     * @param eventsHandler the handler that receives the event
     */
    void fetch(final Context context, final ReferrerTracker eventsHandler);
}
