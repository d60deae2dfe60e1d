package com.dralatec.traceback.ads;

import java.util.UUID;

/**
 * The load state of one ad network in the current session; each change is told to the session tracker.
 */
public final class AdStatusType {

    public enum AdStatusValue { NONE, STARTED, LOADED, SHOWN, FAILED, REJECTED, ERROR }

    /** READY: the network was seen and left alone; CANCELLED: its connector was set up and handed over. */
    public enum EntryPhase { INITIAL, READY, CANCELLED }

    /**
     * A new random id per instance, so two entries for the same key stay apart.
     */
    private final String id = UUID.randomUUID().toString();
    private final String key;
    private final SessionTracker tracker;
    private final long created = System.currentTimeMillis();
    private AdStatusValue status = AdStatusValue.NONE;
    private EntryPhase phase = EntryPhase.INITIAL;
    private int count;
    private long start;
    private long end;
    private boolean persistent;
    private String name;
    private String type;

    AdStatusType(String key, SessionTracker tracker) {
        this.key = key;
        this.tracker = tracker;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    /** The state as it goes into the session report. */
    public String getValue() {
        return status.name();
    }

    /** The connector that loaded for this network. */
    public String getName() {
        return name;
    }

    /** The SDK version of that connector. */
    public String getType() {
        return type;
    }

    /** Whether the connector was loaded again from the last config rather than for a new session. */
    public boolean isPersistent() {
        return persistent;
    }

    /**
     * Finished once a phase is set, or once the state is past NONE and STARTED. LOADED, SHOWN,
     * FAILED, REJECTED and ERROR all count.
     */
    public boolean isFinished() {
        return phase != EntryPhase.INITIAL || (status != AdStatusValue.NONE && status != AdStatusValue.STARTED);
    }

    public EntryPhase getPhase() {
        return phase;
    }

    public String getData() {
        return phase.name();
    }

    public AdStatusValue getStatus() {
        return status;
    }

    /** How many times the state changed. */
    public int getCount() {
        return count;
    }

    public long getStart() {
        return start;
    }

    public long getCreated() {
        return created;
    }

    public long getEnd() {
        return end;
    }

    /**
     * Every call adds to count, even when the state is unchanged. STARTED restamps start, and a
     * finishing state stamps end. The tracker is told only after the fields are set.
     */
    void setStatus(AdStatusValue status) {
        this.status = status;
        count++;
        if (status == AdStatusValue.STARTED) {
            start = System.currentTimeMillis();
        } else if (isFinished()) {
            end = System.currentTimeMillis();
        }
        tracker.onStatusReceived(status.name(), null, key);
    }

    void setPhase(EntryPhase phase) {
        this.phase = phase;
        // end is stamped only when a start was recorded. start stays 0 until STARTED or update
        // sets it.
        if (start > 0) {
            end = System.currentTimeMillis();
        }
        tracker.onStatusReceived(phase.name(), null, key);
    }

    void update(WebViewAdConnector connector, boolean forceLoad) {
        name = connector.getAppKey();
        type = connector.getSdkName();
        // forceLoad is true from AdapterLoadTask and false from AdapterReload, so only reloads
        // count as persistent.
        persistent = !forceLoad;
        // start keeps its first stamp, and a later update does not move it.
        if (start == 0) {
            start = System.currentTimeMillis();
        }
    }
}
