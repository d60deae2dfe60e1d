/*
 * Passes the connector status, error message and extra data from an InitTask's scope to the
 * connector listener its core holds, and ignores the call while no listener is set; the listener
 * is looked up again on each call.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.ConnectorStatusListener;

final class ConnectorStatusForwarder implements ConnectorStatusListener {

    private InitTask owner;

    ConnectorStatusForwarder(final InitTask providerParent) {
        owner = providerParent;
    }

    @Override
    public final void onStatusReceived(final String status, final String errorMessage, final String extra) {
        if (DralatecTracebackImpl.getConnectorListener(owner.core) != null) {
            DralatecTracebackImpl.getConnectorListener(owner.core).onStatusReceived(status, errorMessage, extra);
        }
    }
}
