/*
 * Records ad lifecycle events that arrive as JSON objects, adds derived fields to them and passes
 * each one to the inherited dispatch on the supplied Handler. The fields added are elapsed time
 * since the session start, an advertiser id, a target package, and repeat or request counts.
 * Per-placement maps keyed by the placement key carry state between calls: display times for
 * dropping duplicates, touch markers and counts for visible reports, and request counts and flags
 * for finish, cancel and retry events. Each dispatchEvent call first tries to reload entries
 * cached in EventCache, at most once per 10 s, and app background and foreground changes trigger
 * the same reload. Banner, native, native-HTML and external ads are kept out of session timing,
 * while a display of any other type starts a new session.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.SafeRunnable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker extends EventRecorder {

    /**
     * Set together by initDecodeTable from the static initializer and read only by decodeString;
     * after a failed load the table is empty.
     */
    private static long xorKey;
    private static char[] decodeTable;
    /**
     * Minimum gap between two cache reloads in refreshStoredAds: 10 000 ms.
     */
    private static final long refreshIntervalMs;
    /**
     * Names for which dispatchEvent also writes a log line while SyncManager reports offline; they
     * are built with the same arguments as the names dispatched by onAdDisplayed, onAdVisible and
     * onAdClosed.
     */
    private static final List<String> trackedEvents;

    /**
     * Holds entries saved by resolveAdTarget for targets not yet installed; refreshStoredAds reads
     * them back and dispatches them again.
     */
    private EventCache store;
    private AdListener listener;

    private final Handler handler;
    private final String packageName;

    /**
     * Base for every computed elapsedTime, which is the event timestamp minus this value;
     * resetSessionStart and onAdDisplayed for session-timed types move it.
     */
    private long sessionStart = System.currentTimeMillis();
    /**
     * Starts at 0, so the first refreshStoredAds call always passes the interval check.
     */
    private long lastRefreshTime;
    /**
     * Timestamp of the last onAdClosed; the next close compares against it before reporting an
     * implied display.
     */
    private long lastClosedTime = 0;

    /**
     * Placement key to the time of the last display; onAdClosed removes the entry, so its presence
     * means the ad was displayed and not yet closed.
     */
    private Map<String, Long> shownTimes = new HashMap<String, Long>();
    /**
     * Counts visible reports per placement; each display that is not dropped resets it to 0.
     */
    private Map<String, Integer> showCounts = new HashMap<String, Integer>();
    /**
     * Last touch start time seen by onAdVisible per placement, used to tell a new touch from one
     * already reported.
     */
    private Map<String, Long> lastSeenTimes = new HashMap<String, Long>();
    /**
     * Incremented by onAdFinished and onAdCancelled and read by onAdRetried and incrementCount;
     * cleared when a session-timed ad is displayed.
     */
    private Map<String, Integer> requestCounts = new HashMap<String, Integer>();
    /**
     * onAdCancelled sets this to true, and while it is true onAdFinished stops adding to
     * requestCounts; it is cleared together with requestCounts.
     */
    private Map<String, Boolean> visibleFlags = new HashMap<String, Boolean>();

    static {
        // Must run before any decodeString call, because decodeString returns "" while the table
        // is missing.
        initDecodeTable();
        refreshIntervalMs = TimeUnit.SECONDS.toMillis(10);
        trackedEvents = Arrays.asList(
                decodeString(12, (char) 0, 4).intern(),
                decodeString(10, (char) 0, 200).intern(),
                decodeString(9, (char) 0, 528).intern()
        );
    }

    public AdEventTracker(Context context, Handler handler, EventTracker manager) {
        super(manager);

        this.packageName = context.getPackageName();
        this.handler = handler;
        this.store = new EventCache(context);
        // The click count reads the last screen touch, which the touch overlay records
        TouchTracker.getInstance().start();

        // Alias so the anonymous callbacks below can call back into this instance.
        final AdEventTracker self = this;

        // Moving to the background and returning to the foreground both request a cache reload,
        // which is still limited by the 10 s interval in refreshStoredAds.
        ActivityTracker.getInstance().addCallback(new ActivityLifecycleListener() {
            @Override
            public final void onAppSentToBackground(Activity activity) {
                self.refreshStoredAds();
            }

            @Override
            public final void onAppReturnedToForeground(Activity activity) {
                self.refreshStoredAds();
            }
        });
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Later session-timed events measure elapsedTime from this moment, until the next such display
     * resets it again.
     */
    public final void resetSessionStart() {
        this.sessionStart = System.currentTimeMillis();
    }

    public final void onAdLoaded(JSONObject eventData) {
        // Dispatched as received, with no derived fields.
        dispatchEvent(decodeString(19, (char) 0, 16).intern(), eventData);
    }

    public final void onAdPrepared(JSONObject eventData) {
        // Adds elapsedTime first, then the advertiser id, so the dispatched payload carries both.
        applyElapsedTime(eventData);
        resolveAdvertiserId(eventData);
        dispatchEvent(decodeString(12, (char) 0, 35).intern(), eventData);
    }

    /**
     * Must be called on a thread with a Looper, because the no-argument Handler takes the calling
     * thread's Looper. elapsedTime is computed before the timestamp is shifted, so it reflects the
     * unshifted value.
     */
    public final void scheduleEvent(final JSONObject eventData) {
        applyElapsedTime(eventData);
        resolveAdvertiserId(eventData);

        // Shift the timestamp by 5 ms before the delayed dispatch
        try {
            if (eventData.has(EventKeys.timestamp)) {
                eventData.put(EventKeys.timestamp, eventData.optLong(EventKeys.timestamp) + 5);
            }
        } catch (JSONException ex) {
            Logger.errorIfEnabled(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(23, (char) 0, 726).intern(),
                ex
            );
        }

        final AdEventTracker self = this;
        Handler scheduler = new Handler();
        // Runs 5 ms later on the calling thread; the event name is built inside the runnable from
        // its own table and key.
        scheduler.postDelayed(new SafeRunnable() {
            private final char[] table = {};
            private static final long key = 959829721383914437L;

            @Override
            public final void safeRun() {
                self.dispatchEvent(
                    decode(9, '\u71f4', 0).intern(),
                    eventData
                );
            }

            // Same XOR scheme as decodeString applied to this runnable's table and key, and it
            // returns "" whenever the requested range runs past the table.
            private String decode(int length, char seed, int offset) {
                if (table == null || offset + length > table.length) return "";
                char[] out = new char[length];
                int i = 0;
                while (i < length) {
                    out[i] = (char) (table[offset + i] ^ i * key ^ seed);
                    i++;
                }
                return new String(out);
            }
        }, 5);
    }

    public final void forwardEvent(JSONObject eventData) {
        // Dispatched without any derived fields.
        dispatchEvent(decodeString(11, '\u0b8b', 47).intern(), eventData);
    }

    public final void onAdDisplayed(JSONObject eventData) {
        // A missing key becomes "", which still keys the maps; dispatchEvent later strips an empty
        // key from the payload.
        String placementKey = eventData.optString(EventKeys.placementKey, "");
        boolean isPlacementEvent = eventData.optBoolean(EventKeys.placementEvent);
        // Both fields are dropped up front, so a display payload never keeps an elapsedTime
        // supplied by the caller.
        eventData.remove(EventKeys.placementEvent);
        eventData.remove(EventKeys.elapsedTime);

        int type = eventData.optInt(EventKeys.adType);
        // External ads get a fixed suffix on their placement key, so their map entries stay
        // separate from another ad type with the same key. The suffixed key is also written back
        // into the payload.
        if (Advertising.AdType.fromInt(type) == Advertising.AdType.EXTERNAL) {
            placementKey = placementKey + decodeString(4, (char) 0, 0).intern();
            try {
                eventData.put(EventKeys.placementKey, placementKey);
            } catch (JSONException ignored) {
            }
        }

        // Used only for the shownTimes comparisons in this method, not for the payload timestamps.
        Long currentTime = UrlJsonUtils.getElapsedRealtime();

        // Placement events skip the duplicate check and are always processed.
        if (!isPlacementEvent) {
            if (shownTimes.containsKey(placementKey)) {
                // A repeated display is dropped; for banner, native and external ads only within 250 ms
                Advertising.AdType adType = Advertising.AdType.fromInt(type);
                boolean suppressFlag = adType != Advertising.AdType.BANNER &&
                    adType != Advertising.AdType.NATIVE &&
                    adType != Advertising.AdType.NATIVE_HTML &&
                    adType != Advertising.AdType.EXTERNAL;

                // Other ad types are dropped as long as any entry exists, that is until onAdClosed
                // removes it. For a banner shown at 1 000 and again at 1 200 the gap is 200, which
                // is ≤ 250, so the second display is dropped; at 1 300 the gap is 300 and it is
                // reported. Dropped displays still refresh the stored time, so repeats every 200
                // ms keep being dropped.
                if (suppressFlag || (currentTime - shownTimes.get(placementKey)) <= 250L) {
                    shownTimes.put(placementKey, currentTime);
                    return;
                }
            }
        }

        // A reported display restarts the visible count and the touch marker for this placement.
        showCounts.put(placementKey, 0);
        lastSeenTimes.put(placementKey, 0L);

        boolean shouldReset = false;
        Advertising.AdType adType = Advertising.AdType.fromInt(type);

        if (adType != Advertising.AdType.BANNER &&
            adType != Advertising.AdType.NATIVE &&
            adType != Advertising.AdType.NATIVE_HTML &&
            adType != Advertising.AdType.EXTERNAL) {
            shouldReset = true;
        }

        // A session-timed display starts a new session at the event timestamp, or at the current
        // time if the timestamp is absent, and clears the request count and cancel flag.
        if (shouldReset) {
            long timestamp = eventData.optLong(EventKeys.timestamp, System.currentTimeMillis());
            sessionStart = timestamp;
            requestCounts.put(placementKey, 0);
            visibleFlags.put(placementKey, false);
        }

        // With suppressDisplay present, the state above is still updated, but there is no listener
        // callback and no dispatch.
        if (!eventData.has(EventKeys.suppressDisplay)) {
            if (listener != null) {
                listener.adDisplayed(
                    eventData.optString(EventKeys.adName),
                    Advertising.AdType.fromInt(type)
                );
            }

            resolveAdvertiserId(eventData);
            dispatchEvent(decodeString(12, (char) 0, 4).intern(), eventData);
        }

        // Recorded even for suppressed displays, so later duplicates are still detected.
        shownTimes.put(placementKey, currentTime);
    }

    public final void onAdStarted(JSONObject eventData) {
        // Runs first so that targetPackage and the stored or installed flag are in the payload
        // before dispatch.
        resolveAdTarget(eventData);

        try {
            // getInt throws when adType is missing; that failure is only logged, and the event is
            // still dispatched without elapsedTime.
            Advertising.AdType adType = Advertising.AdType.fromInt(eventData.getInt(EventKeys.adType));
            boolean noSessionStart = adType == Advertising.AdType.BANNER
                || adType == Advertising.AdType.NATIVE
                || adType == Advertising.AdType.NATIVE_HTML
                || adType == Advertising.AdType.EXTERNAL;

            if (!eventData.has(EventKeys.elapsedTime) && !noSessionStart) {
                long ts = eventData.optLong(EventKeys.timestamp, System.currentTimeMillis());
                eventData.put(EventKeys.elapsedTime, ts - sessionStart);
            }
        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(50, (char) 0, 82).intern()
            );
        }

        dispatchEvent(decodeString(11, '\uca9a', 132).intern(), eventData);
    }

    public final void onAdVisible(JSONObject eventData) {
        // Taken before any fields are added below, and it is what an implied display receives.
        JSONObject safeCopy = JsonUtils.sanitize(eventData);

        String placementKey = eventData.optString(EventKeys.placementKey, "");
        // A caller-set hardRefresh marks the report as a repeat, so the touch check and the count
        // are skipped.
        boolean isHardRefresh = eventData.optBoolean(EventKeys.hardRefresh);

        if (!isHardRefresh) {
            Long lastSeenTs = lastSeenTimes.get(placementKey);
            long lastTouchTs = TouchTracker.getInstance().getLastTouch().getStartTime();

            // Without a new touch since the last report, this one is not counted again
            if (!eventData.optBoolean(EventKeys.skipTouchCheck)
                && lastSeenTs != null && lastTouchTs == lastSeenTs) {
                isHardRefresh = true;
            }

            // Updated for every non-hard report, even one judged a repeat, so only a later touch
            // makes the next report count.
            lastSeenTimes.put(placementKey, lastTouchTs);
        }

        if (!isHardRefresh) {
            // Increase showCounts for this placement
            Integer currentCount = showCounts.get(placementKey);
            showCounts.put(placementKey, currentCount == null ? 1 : currentCount + 1);
        }

        resolveAdvertiserId(eventData);
        resolveAdTarget(eventData);

        boolean needSessionTime = false;
        try {
            Advertising.AdType adType = Advertising.AdType.fromInt(eventData.getInt(EventKeys.adType));
            needSessionTime = adType != Advertising.AdType.BANNER
                && adType != Advertising.AdType.NATIVE
                && adType != Advertising.AdType.NATIVE_HTML
                && adType != Advertising.AdType.EXTERNAL;

            if (!eventData.has(EventKeys.elapsedTime) && needSessionTime) {
                long ts = eventData.optLong(EventKeys.timestamp, System.currentTimeMillis());
                eventData.put(EventKeys.elapsedTime, ts - sessionStart);
            }

            // Example: after a display the first new-touch report brings the count to 1 and adds
            // no field, and the second brings it to 2 and adds 2 under the named key.
            if (!isHardRefresh && showCounts.get(placementKey) > 1) {
                eventData.put(decodeString(8, '\u9a3d', 143).intern(), showCounts.get(placementKey));
            }

        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(49, (char) 0, 151).intern()
            );
        }

        // The synthetic display is posted before this event's own dispatch, so the handler sees
        // the display first.
        if (eventData.optBoolean(EventKeys.impliedDisplay) && needSessionTime) {
            if (!shownTimes.containsKey(placementKey)) {
                onAdDisplayed(safeCopy);
            }
        }

        // A repeated report without a target URL is not dispatched at all.
        if (!isHardRefresh) {
            dispatchEvent(decodeString(10, (char) 0, 200).intern(), eventData);
            return;
        }

        // A repeated report with a target URL goes out as the same event as onAdStarted
        if (eventData.has(EventKeys.targetUrl)) {
            dispatchEvent(decodeString(11, '\uca9a', 132).intern(), eventData);
        }
    }

    public final void forwardTrimmedEvent(JSONObject eventData) {
        // Drops one named field before forwarding; the rest of the payload is unchanged.
        eventData.remove(decodeString(9, (char) 0, 210).intern());
        dispatchEvent(decodeString(13, (char) 0, 219).intern(), eventData);
    }

    public final void onAdSkipped(JSONObject eventData) {
        // May save the payload into the cache when the target is not installed.
        resolveAdTarget(eventData);
        dispatchEvent(decodeString(11, '\ua5c8', 623).intern(), eventData);
    }

    public final void onAdUnavailable(JSONObject eventData) {
        applyElapsedTime(eventData);
        // Only elapsedTime is added; no advertiser id.
        dispatchEvent(decodeString(11, (char) 0, 58).intern(), eventData);
    }

    public final void onAdRefreshed(JSONObject eventData) {
        dispatchEvent(decodeString(13, '\u14d6', 713).intern(), eventData);
    }

    public final void onAdReplayed(JSONObject eventData) {
        dispatchEvent(decodeString(10, (char) 0, 634).intern(), eventData);
    }

    public final void onAdFinished(JSONObject eventData) {
        // Possibly increment count for this placement
        String placementKey = eventData.optString(EventKeys.placementKey, "");
        // Example after a session-timed display: the first finish raises the count to 1 and adds
        // no field, and the second raises it to 2, so incrementCount writes 2. Once onAdCancelled
        // has set the flag, finishes no longer raise the count.
        Boolean visible = visibleFlags.get(placementKey);
        if (visible == null || !visible) {
            Integer cnt = requestCounts.get(placementKey);
            requestCounts.put(placementKey, (cnt == null ? 0 : cnt) + 1);
        }

        Integer c = requestCounts.get(placementKey);
        if ((c != null ? c : 0) > 1) {
            incrementCount(eventData);
        }
        applyElapsedTime(eventData);
        resolveAdvertiserId(eventData);
        dispatchEvent(decodeString(15, '\ueac4', 563).intern(), eventData);
    }

    public final void onAdRetried(JSONObject eventData) {
        // Reads the count without changing it, so retries only repeat the value from earlier
        // finish or cancel events.
        String placementKey = eventData.optString(EventKeys.placementKey, "");
        Integer cnt = requestCounts.get(placementKey);
        int effective = (cnt != null ? cnt : 0);

        if (effective > 1) {
            incrementCount(eventData);
        }

        applyElapsedTime(eventData);
        dispatchEvent(decodeString(13, (char) 0, 550).intern(), eventData);
    }

    public final void onAdRetriedAlt(JSONObject eventData) {
        dispatchEvent(decodeString(11, (char) 0, 687).intern(), eventData);
    }

    public final void onAdCancelledAlt(JSONObject eventData) {
        dispatchEvent(decodeString(15, (char) 0, 698).intern(), eventData);
    }

    public final void onAdPaused(JSONObject eventData) {
        dispatchEvent(decodeString(9, '\u06dd', 601).intern(), eventData);
    }

    public final void onAdProgressed(JSONObject eventData) {
        dispatchEvent(decodeString(13, '\ua96e', 610).intern(), eventData);
    }

    public final void onAdResumed(JSONObject eventData) {
        dispatchEvent(decodeString(12, (char) 0, 589).intern(), eventData);
    }

    public final void onAdDismissed(JSONObject eventData) {
        boolean shouldIncrement = false;

        try {
            // A missing adType is logged and the event is still dispatched; elapsedTime is added
            // only for session-timed types without one.
            Advertising.AdType type = Advertising.AdType.fromInt(eventData.getInt(EventKeys.adType));
            shouldIncrement = type != Advertising.AdType.BANNER
                && type != Advertising.AdType.NATIVE
                && type != Advertising.AdType.NATIVE_HTML
                && type != Advertising.AdType.EXTERNAL
                && !eventData.has(EventKeys.elapsedTime);

            if (shouldIncrement) {
                eventData.put(EventKeys.elapsedTime, eventData.optLong(EventKeys.timestamp, System.currentTimeMillis()) - sessionStart);
            }

        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(48, '\ue519', 356).intern()
            );
        }

        dispatchEvent(decodeString(9, (char) 0, 404).intern(), eventData);
    }

    public final void onAdClosed(JSONObject eventData) {
        String placementKey = eventData.optString(EventKeys.placementKey, "");

        // Only an implied close for a placement with no recorded display can trigger a synthetic
        // display.
        if (eventData.optBoolean(EventKeys.impliedDisplay) && !shownTimes.containsKey(placementKey)) {
            long currentTs = eventData.optLong(EventKeys.timestamp, System.currentTimeMillis());
            long diff = currentTs - lastClosedTime;

            // Example: last close at 10 000 and this close at 11 500 gives a diff of 1 500, so no
            // display is added; at 12 500 the diff is 2 500 and a display is added.
            if (diff > 2000L) {
                // More than 2 s after the last close, report the missed display first
                JSONObject safeCopy = JsonUtils.sanitize(eventData);
                onAdDisplayed(safeCopy);
            }
        }

        applyElapsedTime(eventData);
        resolveAdvertiserId(eventData);

        if (listener != null) {
            listener.adClosed(
                eventData.optString(EventKeys.adName),
                Advertising.AdType.fromInt(eventData.optInt(EventKeys.adType))
            );
        }

        dispatchEvent(decodeString(9, (char) 0, 528).intern(), eventData);

        // Cleared after dispatch so the next display of this placement passes the duplicate check.
        shownTimes.remove(placementKey);
        lastClosedTime = eventData.optLong(EventKeys.timestamp, System.currentTimeMillis());
    }

    public final void onAdFailed(JSONObject eventData) {
        dispatchEvent(decodeString(11, '\u4185', 666).intern(), eventData);
    }

    public final void onAdCancelled(JSONObject eventData) {
        String placementKey = eventData.optString(EventKeys.placementKey, "");
        // Set before counting, and it stops later onAdFinished calls from raising the count again.
        visibleFlags.put(placementKey, true);

        Integer cnt = requestCounts.get(placementKey);
        // Always incremented, unlike in onAdFinished. Right after a display it goes from 0 to 1,
        // so no count field is added until a second finish or cancel.
        int newCount = (cnt != null ? cnt : 0) + 1;
        requestCounts.put(placementKey, newCount);

        Integer updated = requestCounts.get(placementKey);
        if ((updated != null ? updated : 0) > 1) {
            incrementCount(eventData);
        }

        applyElapsedTime(eventData);
        dispatchEvent(decodeString(13, '\uedac', 537).intern(), eventData);
    }

    public final void onAdBuffering(JSONObject eventData) {
        dispatchEvent(decodeString(10, (char) 0, 677).intern(), eventData);
    }

    public final void onAdSeeked(JSONObject eventData) {
        applyElapsedTime(eventData);
        dispatchEvent(decodeString(11, '\u44d5', 578).intern(), eventData);
    }

    public final void onAdRewarded(JSONObject eventData) {
        dispatchEvent(decodeString(11, (char) 0, 644).intern(), eventData);
    }

    public final void onAdStopped(JSONObject eventData) {
        dispatchEvent(decodeString(11, '\udc68', 655).intern(), eventData);
    }

    public final void onAdExpired(JSONObject eventData) {
        boolean shouldIncrement = false;

        try {
            // A missing adType is logged and the event is still dispatched without elapsedTime.
            Advertising.AdType type = Advertising.AdType.fromInt(eventData.getInt(EventKeys.adType));
            // Similar to `onAdDismissed` logic
            if (type != Advertising.AdType.BANNER
                && type != Advertising.AdType.NATIVE
                && type != Advertising.AdType.NATIVE_HTML
                && type != Advertising.AdType.EXTERNAL
                && !eventData.has(EventKeys.elapsedTime)) {

                shouldIncrement = true;
            }

            if (shouldIncrement) {
                eventData.put(EventKeys.elapsedTime, eventData.optLong(EventKeys.timestamp, System.currentTimeMillis()) - sessionStart);
            }

        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(51, (char) 0, 232).intern()
            );
        }

        dispatchEvent(decodeString(12, '\ucf99', 283).intern(), eventData);
    }

    public final void onAdCompleted(JSONObject eventData) {
        // Nearly identical to `onAdDismissed`
        boolean shouldIncrement;
        try {
            // A missing adType is logged and the event is still dispatched without elapsedTime.
            Advertising.AdType type = Advertising.AdType.fromInt(eventData.getInt(EventKeys.adType));

            shouldIncrement = type != Advertising.AdType.BANNER
                && type != Advertising.AdType.NATIVE
                && type != Advertising.AdType.NATIVE_HTML
                && type != Advertising.AdType.EXTERNAL
                && !eventData.has(EventKeys.elapsedTime);

            if (shouldIncrement) {
                eventData.put(EventKeys.elapsedTime, eventData.optLong(EventKeys.timestamp, System.currentTimeMillis()) - sessionStart);
            }
        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(50, '\udf19', 295).intern()
            );
        }

        dispatchEvent(decodeString(11, '\ube67', 345).intern(), eventData);
    }

    /**
     * Shared exit of every handler. Its work before the post runs synchronously on the caller's
     * thread, and the dispatch itself runs later on the handler's thread in posting order.
     */
    public final void dispatchEvent(final String eventName, final JSONObject eventData) {
        // Reloaded entries are dispatched through this same method. lastRefreshTime is set before
        // they arrive, so the nested call returns at once instead of reloading again.
        refreshStoredAds();

        // An empty placement key is removed rather than sent.
        if (eventData.optString(EventKeys.placementKey, "").equals("")) {
            eventData.remove(EventKeys.placementKey);
        }

        eventData.optBoolean(EventKeys.impliedDisplay, false);
        // impliedDisplay has already been acted on by the handlers and is never sent on.
        eventData.remove(EventKeys.impliedDisplay);

        boolean offlineLog = SyncManager.getInstance().isOffline()
            && trackedEvents.contains(eventName);

        // The log line is written right away, before the dispatch runs on the handler.
        if (offlineLog) {
            logAdEvent(eventName, eventData);
        }

        final AdEventTracker self = this;
        // The same JSONObject is posted, so changes made to it after this call can appear in what
        // dispatch sees.
        handler.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                self.dispatch(eventName, eventData);
            }
        });
    }

    /**
     * Keeps an advertiser id that is already present. Otherwise it takes the primary URL, or the
     * fallback URL when that is empty, and tries three sources in order: the base-host suffix, the
     * alternate-host suffix and the plain host. The first non-empty result is used, each with its
     * own id type.
     */
    private void resolveAdvertiserId(JSONObject eventData) {
        if (eventData.has(EventKeys.advertiserId)) {
            return;
        }

        try {
            String source = eventData.optString(EventKeys.primaryUrl);
            if (TextUtils.isEmpty(source)) {
                source = eventData.optString(EventKeys.fallbackUrl);
            }

            String host = UrlJsonUtils.removeSuffix(
                source,
                SyncManager.getInstance().getConfig().getBaseHost()
            );

            // A result equal to this app's own package is not used and falls through to the
            // alternate host.
            if (!TextUtils.isEmpty(host) && !packageName.equals(host)) {
                eventData.put(EventKeys.advertiserId, host);
                eventData.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
                return;
            }

            // Try alternate host
            String altHost = UrlJsonUtils.removeSuffix(
                source,
                SyncManager.getInstance().getConfig().getAltHost()
            );
            if (!TextUtils.isEmpty(altHost)) {
                eventData.put(EventKeys.advertiserId, altHost);
                eventData.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.AMAZON_ID.getValue());
                return;
            }

            // If no alt, try domain
            String domain = UrlJsonUtils.getHost(source);
            if (!TextUtils.isEmpty(domain)) {
                eventData.put(EventKeys.advertiserId, domain);
                eventData.put(EventKeys.advertiserIdType, Advertising.AdvertiserIdType.DOMAIN.getValue());
            }

        } catch (JSONException ex) {
            Logger.errorIfEnabled(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(33, (char) 0, 495).intern(),
                ex
            );
        }
    }

    /**
     * Derives the target package, falls back to the advertiser id when its type is package name,
     * then checks whether that target is installed.
     */
    private void resolveAdTarget(JSONObject eventData) {
        // Derive the target package from the target URL unless it is this app
        if (eventData.has(EventKeys.targetUrl) && !eventData.has(EventKeys.targetPackage)) {
            try {
                String target = eventData.optString(EventKeys.targetUrl);
                String cleaned = UrlJsonUtils.removeSuffix(
                    target,
                    SyncManager.getInstance().getConfig().getBaseHost()
                );
                // The app's own package is never recorded as the target.
                if (!packageName.equals(cleaned)) {
                    eventData.put(EventKeys.targetPackage, cleaned);
                }
            } catch (JSONException ex) {
                Logger.errorSilent(
                    decodeString(13, '\ue5d7', 69).intern(),
                    decodeString(35, '\u68c8', 413).intern() + ex.getLocalizedMessage()
                );
            }
        }

        String targetId = eventData.optString(EventKeys.targetPackage);
        if (TextUtils.isEmpty(targetId)
            && eventData.optInt(EventKeys.advertiserIdType, -1) == Advertising.AdvertiserIdType.PACKAGE_NAME.getValue()) {
            // fallback to "advertiser" field
            targetId = eventData.optString(EventKeys.advertiserId);
        }

        if (!TextUtils.isEmpty(targetId)) {
            // A target that is not installed is cached with its timestamp and marked as stored,
            // then the method returns, so the installed flag below is set only for installed
            // targets.
            if (!store.getStore().isInstalled(targetId)) {
                store.saveEntry(targetId, eventData.optLong(EventKeys.timestamp, System.currentTimeMillis()), eventData);
                try {
                    eventData.put(EventKeys.targetStored, true);
                } catch (JSONException ignored) {
                }
                return;
            }
            try {
                eventData.put(decodeString(9, (char) 0xf8dd, 448).intern(), true);
            } catch (JSONException ex) {
                Logger.errorSilent(
                    decodeString(13, '\ue5d7', 69).intern(),
                    decodeString(38, (char) 0, 457).intern() + ex.getLocalizedMessage()
                );
            }
        }
    }

    /**
     * Keeps an existing elapsedTime and fills it only for session-timed types. Example:
     * sessionStart 5 000 and timestamp 12 000 give 7 000. A missing adType is logged and nothing
     * is added.
     */
    private void applyElapsedTime(JSONObject eventData) {
        try {
            if (eventData.has(EventKeys.elapsedTime)) {
                return;
            }

            Advertising.AdType type = Advertising.AdType.fromInt(eventData.getInt(EventKeys.adType));
            boolean shouldCalc = (type != Advertising.AdType.BANNER)
                && (type != Advertising.AdType.NATIVE)
                && (type != Advertising.AdType.NATIVE_HTML)
                && (type != Advertising.AdType.EXTERNAL);

            if (shouldCalc) {
                long ts = eventData.optLong(EventKeys.timestamp, System.currentTimeMillis());
                eventData.put(EventKeys.elapsedTime, ts - sessionStart);
            }
        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(13, '\u3c52', 786).intern() + EventKeys.elapsedTime + decodeString(10, '\ub12b', 799).intern() + ex.getLocalizedMessage()
            );
        }
    }

    /**
     * Writes the placement's current requestCounts value, or 0 if there is none, into the payload
     * under a fixed key, and does not change the map.
     */
    private void incrementCount(JSONObject eventData) {
        try {
            String placementKey = eventData.optString(EventKeys.placementKey, "");
            String countKey = decodeString(7, '\uae55', 749).intern();

            Integer cnt = requestCounts.get(placementKey);
            int val = cnt != null ? cnt : 0;
            eventData.put(countKey, val);

        } catch (JSONException ex) {
            Logger.errorSilent(
                decodeString(13, '\ue5d7', 69).intern(),
                decodeString(30, (char) 0, 756).intern() + ex.getLocalizedMessage()
            );
        }
    }

    // Logging an event if offline
    private static void logAdEvent(String eventName, JSONObject eventData) {
        // Formats the ad name, the lowercased type name and the event name, then replaces one
        // character in the result before logging.
        String adNameVal = eventData.optString(EventKeys.adName);
        Advertising.AdType type = Advertising.AdType.fromInt(eventData.optInt(EventKeys.adType, -1));
        String fmt;
        if (isLoggable(eventData)) {
            fmt = String.format(
                decodeString(8, (char) 0, 809).intern(),
                adNameVal,
                type.name().toLowerCase(),
                eventName
            );
            Logger.info(
                decodeString(9, (char) 0, 817).intern(),
                fmt.replace(
                    decodeString(1, '\u3abb', 826).intern(),
                    decodeString(1, '\u333f', 827).intern()
                )
            );
        }
    }

    /**
     * Returns false only when a named field is present and equals a one-character value ignoring
     * case, and true in every other case, including when the field is missing.
     */
    private static boolean isLoggable(JSONObject eventData) {
        String source = eventData.optString(decodeString(3, (char) 0, 828).intern());
        if (!TextUtils.isEmpty(source)
            && source.equalsIgnoreCase(decodeString(1, '\u6451', 831).intern())) {
            return false;
        }
        return true;
    }

    private void refreshStoredAds() {
        // Example: with the last reload at 100 000, a call at 109 000 returns at once, and a call
        // at 111 000 reloads.
        if ((System.currentTimeMillis() - lastRefreshTime) <= refreshIntervalMs) {
            return;
        }

        // Set before loading starts, so calls that arrive while entries are being dispatched do
        // not start another load.
        lastRefreshTime = System.currentTimeMillis();
        final AdEventTracker self = this;
        store.loadEntries(
            new EventCache.LoadCallback() {
                @Override
                public final void onEntries(Map<String, JSONObject> events) {
                    // Each cached entry goes through dispatchEvent, so it gets the same key
                    // cleanup and offline logging as a live event.
                    for (JSONObject ev : events.values()) {
                        self.dispatchEvent(
                            decode("").intern(),
                            ev
                        );
                    }
                }

                // Reorders the characters with CharShuffle, then XORs every character after the
                // 4-character header with a header character and the index times the key. It
                // returns only the characters after the header, and "" for null or empty input.
                private String decode(String encoded) {
                    if (encoded == null || encoded.isEmpty()) return "";
                    int headerLength = 4;
                    char[] arr = encoded != null ? encoded.toCharArray() : null;

                    arr = CharShuffle.shuffle(key, arr);

                    for (int i = headerLength; i < arr.length; i++) {
                        arr[i] = (char) (arr[i] ^ arr[i % headerLength] ^ (i - headerLength) * key);
                    }
                    return new String(arr, headerLength, arr.length - headerLength);
                }

                private static final long key = -143572623163880696L;
            }
        );
    }

    /**
     * Each output character is the table character XOR the seed XOR the low 16 bits of i times
     * xorKey. It returns "" whenever chunkIndex plus length runs past the table.
     */
    private static String decodeString(int length, char seed, int chunkIndex) {
        if (decodeTable == null || chunkIndex + length > decodeTable.length) return "";
        char[] out = new char[length];
        int i = 0;

        while (i < length) {
            out[i] = (char) (decodeTable[chunkIndex + i] ^ seed ^ (i * xorKey));
            i++;
        }

        return new String(out);
    }

    /**
     * Fills an 832-character table from the bytes read as UTF-16 characters. If anything throws,
     * the table is left empty, and decodeString then returns "" for every positive length.
     */
    static void initDecodeTable() {
        try {
            char[] table = new char[832];
            ByteBuffer wrapped = ByteBuffer.wrap("".getBytes(""));
            wrapped.asCharBuffer().get(table, 0, 832);
            decodeTable = table;
            xorKey = -1683943315349328950L;
        } catch (Throwable e) {
            decodeTable = new char[0];
        }
    }

    // A Java “sneaky throw” hack
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
