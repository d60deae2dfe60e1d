/*
 * Forwards Android activity lifecycle callbacks and app background/foreground transitions as named
 * events. Each callback builds an event name from a slice of a shared character table and wraps
 * its arguments in a list. It sends the event once through sendEvent on the calling thread with
 * the immediate flag set, then posts an EventBatchRunnable with the same name and list to the
 * connector's thread. Per-activity callbacks forward only when ViewCache.shouldNotify accepts the
 * activity against the tracked list, while the two app-level transitions always forward. Most
 * methods rewrite the static counters, which all instances share.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleTracker extends ActivityLifecycleListener {
    /**
     * Passed to ViewCache.shouldNotify with each activity. The reference is stored as given, so
     * later changes to the caller's list affect filtering.
     */
    private List trackedActivities;
    /**
     * Target of every event: passed to ViewCache.showAd and used to post the follow-up runnables.
     */
    private ViewCache connector;
    // Counters that drive the opaque branch predicates
    static int branchSeed = 1;
    /**
     * After their first update both counters stay in 0..127, because each update takes a
     * non-negative sum modulo 128. For example, sendBatchEvent with branchSeed at its initial 1
     * sets branchState to (1+87)%128 = 88.
     */
    static int branchState = 0;
    /**
     * Read only by decodeString, which takes each event name as a contiguous slice of this array.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index and XORed into each decoded character. Only the low 16
     * bits survive the cast to char.
     */
    private static long decodeKey = 636071798558938575L;

    /**
     * Keeps references to the cache and list without copying them.
     */
    ActivityLifecycleTracker(ViewCache viewCache, List list) {
        super();
        connector = viewCache;
        trackedActivities = list;
    }

    /**
     * Static counterpart to sendEvent that passes immediate as false and takes the tracker
     * explicitly instead of using this.
     */
    static void sendBatchEvent(ActivityLifecycleTracker tracker, String eventName, List list) {
        int i = (branchSeed + 87) % 128;
        branchState = i;
        int i2 = i % 2;
        tracker.sendEvent(eventName, false, list);
        int i3 = (branchSeed + 61) % 128;
        branchState = i3;
        int i4 = i3 % 2;
    }

    @Override
    public final void onAppSentToBackground(Activity activity) {
        // No shouldNotify check here, so every background transition is forwarded. The name is
        // table slice 0..20.
        String intern = decodeString(0, (char) 0, 21).intern();
        List singletonList = Collections.singletonList(activity);
        sendEvent(intern, true, singletonList);
        connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
        int i = (branchSeed + 27) % 128;
        branchState = i;
        int i2 = i % 2;
    }

    @Override
    public final void onAppReturnedToForeground(Activity activity) {
        // Also unfiltered, like the background case. The name is slice 21..45.
        String intern = decodeString(21, (char) 0, 25).intern();
        List singletonList = Collections.singletonList(activity);
        sendEvent(intern, true, singletonList);
        connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
        int i = (branchState + 59) % 128;
        branchSeed = i;
        int i2 = i % 2;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int i = (branchSeed + 109) % 128;
        branchState = i;
        boolean z = false;
        int i2 = i % 2;
        boolean isTracked;
        if (i2 == 0) {
            // With branchSeed at its initial 1, (1+109)%128 = 110 is even, so this branch runs.
            // Both branches compute the same shouldNotify result.
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
        } else {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
            int i4 = 52 / 0;
        }
        if (isTracked) {
            String intern = decodeString(46, (char) 0, 17).intern();
            // A fixed-size two-element list. Under the Android contract, bundle is null on a fresh
            // creation, so consumers must accept a null second element.
            List asList = Arrays.asList(new Object[]{activity, bundle});
            sendEvent(intern, true, asList);
            // The same list instance goes to both the direct send and the runnable, so it is
            // shared across threads. The singleton and asList lists cannot change size, which
            // keeps that sharing consistent.
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, asList));
        }
        int i3 = (branchSeed + 23) % 128;
        branchState = i3;
        if (i3 % 2 != 0) {
            z = true;
        }
        if (z) {
            ((ActivityLifecycleTracker) null).baseHashCode();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        boolean isTracked;
        int i = (branchState + 21) % 128;
        branchSeed = i;
        if (i % 2 == 0) {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
            ((ActivityLifecycleTracker) null).baseHashCode();
        } else {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
        }
        if (isTracked) {
            // Started, resumed, paused and destroyed each decode their own adjacent table slice
            // and otherwise follow the same filter-send-post sequence.
            String intern = decodeString(63, (char) 0, 17).intern();
            List singletonList = Collections.singletonList(activity);
            sendEvent(intern, true, singletonList);
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
            int i2 = (branchSeed + 115) % 128;
            branchState = i2;
            int i3 = i2 % 2;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean isTracked;
        int i = (branchSeed + 71) % 128;
        branchState = i;
        boolean z = true;
        if (i % 2 == 0) {
            z = false;
        }
        if (z) {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
            int i2 = 68 / 0;
        } else {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
        }
        if (isTracked) {
            String intern = decodeString(80, (char) 0, 17).intern();
            List singletonList = Collections.singletonList(activity);
            sendEvent(intern, true, singletonList);
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
        }
        int i3 = (branchState + 31) % 128;
        branchSeed = i3;
        int i4 = i3 % 2;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int i = (branchSeed + 11) % 128;
        branchState = i;
        int i2 = i % 2;
        if (ViewCache.shouldNotify(activity, trackedActivities)) {
            String intern = decodeString(97, (char) 0, 16).intern();
            List singletonList = Collections.singletonList(activity);
            sendEvent(intern, true, singletonList);
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
        }
        int i3 = (branchState + 39) % 128;
        branchSeed = i3;
        int i4 = i3 % 2;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean z = false;
        int i = (branchSeed + 83) % 128;
        branchState = i;
        boolean isTracked;
        if (i % 2 != 0) {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
            int length = ((Object[]) null).length;
        } else {
            isTracked = ViewCache.shouldNotify(activity, trackedActivities);
        }
        if (isTracked) {
            // Only this event decodes with a nonzero shift, which is XORed into every character of
            // the slice.
            String intern = decodeString(113, '\uead0', 17).intern();
            List singletonList = Collections.singletonList(activity);
            sendEvent(intern, true, singletonList);
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
        }
        int i2 = (branchSeed + 59) % 128;
        branchState = i2;
        if (i2 % 2 != 0) {
            z = true;
        }
        if (z) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int i = (branchState + 53) % 128;
        branchSeed = i;
        int i2 = i % 2;
        // Unlike onActivityCreated, the filter runs once before any branch. Activity and bundle
        // are forwarded together, as in onActivityCreated.
        boolean isTracked = ViewCache.shouldNotify(activity, trackedActivities);
        boolean z = false;
        if (isTracked) {
            String intern = decodeString(130, (char) 0, 27).intern();
            List asList = Arrays.asList(new Object[]{activity, bundle});
            sendEvent(intern, true, asList);
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, asList));
            int i3 = (branchSeed + 73) % 128;
            branchState = i3;
            int i4 = i3 % 2;
        }
        int i5 = (branchSeed + 45) % 128;
        branchState = i5;
        if (i5 % 2 != 0) {
            z = true;
        }
        if (z) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int i = (branchSeed + 37) % 128;
        branchState = i;
        int i2 = i % 2;
        if (ViewCache.shouldNotify(activity, trackedActivities)) {
            String intern = decodeString(157, (char) 0, 19).intern();
            List singletonList = Collections.singletonList(activity);
            sendEvent(intern, true, singletonList);
            connector.runOnConnectorThread(new EventBatchRunnable(this, intern, singletonList));
            int i3 = (branchState + 63) % 128;
            branchSeed = i3;
            int i4 = i3 % 2;
        }
    }

    final void sendEvent(String eventName, boolean immediate, List<Object> list) {
        // The full event name is the decoded slice 176..193 followed by eventName. The caller's
        // immediate flag passes through unchanged, and the list is handed over as is.
        ViewCache.showAd(connector, decodeString(176, (char) 0, 18).intern() + eventName, immediate, false, list);
        int i = (branchState + 45) % 128;
        branchSeed = i;
        int i2 = i % 2;
    }

    // Decodes a string from the encoded character table
    private static String decodeString(int start, char shift, int len) {
        // Returns an empty string instead of throwing when a slice would run past the table. The
        // slices are laid out back to back: 0+21=21, 21+25=46, 46+17=63, and so on up to
        // 157+19=176 and 176+18=194. The table must therefore hold at least 194 characters for
        // every name to decode.
        if (encodedChars == null || start + len > encodedChars.length) return "";
        int i = (branchState + 77) % 128;
        branchSeed = i;
        // Each call allocates a fresh buffer of exactly len characters, so the result length
        // always equals len.
        char[] chars = new char[len];
        int index = 0;
        while (index < len) {
            int i2 = (branchSeed + 93) % 128;
            branchState = i2;
            if (i2 % 2 != 0) {
                chars[index] = (char) (int) ((encodedChars[start / index] | index - decodeKey) * shift);
                index += 29;
                continue;
            }
            // On this path each character is the table character XORed with index times decodeKey
            // and with shift, narrowed to 16 bits. At index 0 the key term is zero, so the first
            // character is just the table character XORed with shift.
            chars[index] = (char) (int) (encodedChars[start + index] ^ index * decodeKey ^ shift);
            index++;
        }
        String str = new String(chars);
        int i3 = (branchSeed + 77) % 128;
        branchState = i3;
        if (i3 % 2 != 0) {
            int i4 = 39 / 0;
            return str;
        }
        return str;
    }

    private int baseHashCode() {
        // Calls the superclass hashCode directly, bypassing dispatch through this class.
        return super.hashCode();
    }
}
