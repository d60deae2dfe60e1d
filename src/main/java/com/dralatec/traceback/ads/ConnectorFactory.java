package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * The {@code ConnectorFactory} class is responsible for creating instances of
 * {@link NetworkManager}, based on certain conditions. You can rely on never getting a
 * {@code NULL} instance of {@link NetworkManager}.
 */
public final class ConnectorFactory {

    /**
     * Creates the connector manager, either the primary or the fallback one, depending on
     * {@link Prode#isEnabled()}.
     *
     * @param context the context to use
     * @param tracker the event tracker handed to the manager
     * @return the connector manager type
     */
    public static NetworkManager create(final Context context, final EventTracker tracker) {
        return Prode.isEnabled() ?
                new NetworkManager.Primary(context, tracker) :
                new NetworkManager.Fallback(context, tracker);
    }
}
