/*
 * Installs a forwarding wrapper around the Kochava Tracker's attribution listener. It reads the
 * Tracker instance from a static field and searches its fields for one holding an
 * AttributionUpdateListener, or an AttributionListener when the update type cannot be resolved. It
 * then replaces the stored listener with a KochavaTracker wrapper that keeps the original. Each
 * attempt task queues this pass, and the instanceof checks keep repeated runs from wrapping twice.
 */
package com.dralatec.traceback.ads;

import com.kochava.base.AttributionListener;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

final class ListenerRegistrationTask extends SafeRunnable {
    private KochavaTracker owner;
    private ReferrerTracker tracker;

    ListenerRegistrationTask(KochavaTracker holder, ReferrerTracker tracker) {
        this.owner = holder;
        this.tracker = tracker;
    }

    @Override
    public void safeRun() {
        try {
            // The search runs on the Tracker class for a field of type Tracker; since that field
            // is read with a null receiver below, it must be static.
            Field trackerInstanceField = this.owner.fieldFinder.getPrimary().findField(Tracker.class, Tracker.class,
                    0, true, 8, 0, false, 0);
            trackerInstanceField.setAccessible(true);
            Object trackerObject = trackerInstanceField.get(null);
            // These names are offered to the search as preferred candidates, while the fields
            // themselves come from AttributionFieldProvider.
            List preferredNames = Arrays.asList(new String[]{KochavaTracker.decrypt(new int[] {-544939385, 780598975, -1147042285, -421566068, -1138725269, -1044965292, 845363007, 1427383340, 1769718345, 1781924530}, 17).intern()});
            AttributionFieldProvider fieldProvider = new AttributionFieldProvider(this.owner);
            // The update listener is preferred. The plain listener is hooked only when the update
            // type is missing and the plain type resolves, and nothing is hooked when neither
            // resolves.
            if(!this.owner.hasAttributionUpdateListener()) {
                if(this.owner.hasAttributionListener()) {
                    FieldHandle listenerLoader = this.owner.hookProxy.getSecondary().find(trackerObject,
                            new ListenerFilter(this.owner), fieldProvider, preferredNames, 4, false);
                    // A null handle means no matching field was found, and the task ends without
                    // change.
                    if(listenerLoader != null) {
                        AttributionListener existingListener = (AttributionListener)listenerLoader.getValue();
                        // Without this check, each of the up to five attempts would wrap the
                        // previous wrapper, and every callback would forward the attribution once
                        // per layer.
                        if(!(existingListener instanceof KochavaTracker.ListenerWrapper)) {
                            listenerLoader.setValue(this.owner.new ListenerWrapper(existingListener, this.tracker));
                        }
                    }
                }

            } else {
                FieldHandle loader = this.owner.hookProxy.getSecondary().find(trackerObject, new UpdateListenerFilter(this.owner),
                        fieldProvider, preferredNames, 4, false);
                if(loader != null) {
                    AttributionUpdateListener existingListener = (AttributionUpdateListener)loader.getValue();
                    if(!(existingListener instanceof KochavaTracker.UpdateListenerWrapper)) {
                        loader.setValue(this.owner.new UpdateListenerWrapper(existingListener, this.tracker));
                    }
                }
            }
        } catch (Throwable err) {
            // Errors are logged remotely and not rethrown. This task runs as its own posted
            // message, so a failure here does not stop the retry chain.
            StackLogger.logRemote(KochavaTracker.decrypt(new int[0], 16).intern(), KochavaTracker.decrypt(new int[0], 25).intern(),
                    KochavaTracker.decrypt(new int[0], 7).intern(), err);
        }

    }
}
