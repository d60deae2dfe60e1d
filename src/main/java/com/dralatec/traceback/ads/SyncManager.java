package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the remote configuration and the settings read from it.
 */
public final class SyncManager {
    // Hidden strings: the config keys are not in this tree.
    private static final String KEY_ACTIVE = "";
    private static final String KEY_OFFLINE = "";
    private static final String KEY_SAMPLE_RATE = "";
    private static final String KEY_RULES = "";
    // Hidden strings: the config's path on the server, the key it is kept under and the log tag.
    private static final String CONFIG_PATH = "";
    private static final String STORED_CONFIG_KEY = "";
    private static final String TAG = "";

    private static SyncManager instance;

    /**
     * Volatile, so a config swapped in by load is seen on every thread. It starts as an empty
     * config, so the getters work before any sync.
     */
    private volatile RemoteConfig config = new RemoteConfig(new JSONObject());
    /**
     * Scheduled tasks run after every load and are kept. Queued tasks run once when the current
     * sync ends and are then dropped.
     */
    private final List<ConditionTask> scheduled = new ArrayList<ConditionTask>();
    private final List<ConditionTask> queued = new ArrayList<ConditionTask>();
    /**
     * Both flags are read and written only under the instance lock.
     */
    private boolean syncing;
    private boolean loaded;

    private SyncManager() {
    }

    /**
     * Created lazily under the class lock, so all callers share one instance.
     */
    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    /**
     * Loads the config kept from the last run, then asks the server for a fresh one. The sync
     * ends when the server answers, the request fails or there is no address to ask.
     */
    public void setup(Context context, final RequestLoader loader, final TextWrapper endpoints, final KeevaStore store) {
        // syncing is set before the asynchronous read, so tasks enqueued from now on wait for
        // finishSync.
        synchronized (this) {
            syncing = true;
        }
        store.getNonEncryptedValueAsync(STORED_CONFIG_KEY, new KeevaStore.StringCallback() {
            @Override
            public void onResult(String stored) {
                if (stored != null) {
                    // The kept config loads first, so scheduled tasks can run twice: once for it
                    // and once for the server's config.
                    load(stored);
                }
                String url = endpoints.wrap(CONFIG_PATH);
                if (TextUtils.isEmpty(url)) {
                    // RequestLoader drops a request without an address and never answers it.
                    finishSync();
                    return;
                }
                loader.load(url, new JSONObject(), new LoadListener() {
                    @Override
                    public void onSuccess(EventRecord record) {
                        String json = record.getPayload();
                        // Only a config that parses is kept for the next run. An unparseable
                        // payload leaves the current config in place.
                        if (!TextUtils.isEmpty(json) && load(json)) {
                            store.putNonEncryptedValueAsync(STORED_CONFIG_KEY, json);
                        }
                        finishSync();
                    }

                    @Override
                    public void onError(EventRecord record, String message) {
                        Logger.warn(TAG, message);
                        finishSync();
                    }
                });
            }
        });
    }

    private boolean load(String json) {
        try {
            config = new RemoteConfig(new JSONObject(json));
        } catch (JSONException e) {
            Logger.errorSilent(TAG, e.getLocalizedMessage());
            return false;
        }
        List<ConditionTask> tasks;
        // The list is copied under the lock and run outside it, so tasks run without holding the
        // lock and may call schedule or enqueue.
        synchronized (this) {
            loaded = true;
            tasks = new ArrayList<ConditionTask>(scheduled);
        }
        for (ConditionTask task : tasks) {
            task.run();
        }
        return true;
    }

    private void finishSync() {
        List<ConditionTask> tasks;
        synchronized (this) {
            syncing = false;
            // Cleared here, so each queued task runs only once.
            tasks = new ArrayList<ConditionTask>(queued);
            queued.clear();
        }
        for (ConditionTask task : tasks) {
            task.run();
        }
    }

    /** Adds an action that runs after each config load. */
    public void setCurrentAction(ConditionTask action) {
        schedule(action);
    }

    /** Runs the task once the sync in progress ends, or at once if none is. */
    public void enqueue(ConditionTask task) {
        // The check and the add share one lock with finishSync. A task is therefore either queued
        // before the list is drained or run here, and never left unrun.
        synchronized (this) {
            if (syncing) {
                queued.add(task);
                return;
            }
        }
        task.run();
    }

    /** Runs the task after each config load, and at once if a config has loaded already. */
    public void schedule(ConditionTask task) {
        boolean run;
        synchronized (this) {
            // Added and checked under the same lock as load's copy. A task added after a load runs
            // here at once, and one added before it runs from load's copy.
            scheduled.add(task);
            run = loaded;
        }
        if (run) {
            task.run();
        }
    }

    public RemoteConfig getConfig() {
        return config;
    }

    public TracebackSettings getRequestStore() {
        return config.getRequestStore();
    }

    public ConfigAccessor getEventStore() {
        return config.getEventStore();
    }

    public JSONObject getRules() {
        // A missing rules entry, or one that is not an object, gives an empty object, so every key
        // is allowed.
        JSONObject rules = config.getJson().optJSONObject(KEY_RULES);
        return rules != null ? rules : new JSONObject();
    }

    /** @return false when a rule for the key exists and the value does not match it */
    public boolean isAllowed(String key, String value) {
        JSONObject rule = getRules().optJSONObject(key);
        // Keys without a rule are always allowed.
        return rule == null || new ValueFilter(rule).matches(value);
    }

    /** @return the time, in ms, to wait for the connectors' reports */
    public long getTimeout() {
        return getRequestStore().getLimit();
    }

    public boolean isActive() {
        return config.getJson().optBoolean(KEY_ACTIVE, false);
    }

    public boolean isOffline() {
        return config.getJson().optBoolean(KEY_OFFLINE, false);
    }

    /** The share of diagnostics that is sent, in percent. */
    public double getSampleRate() {
        // Defaults to 100, so every diagnostic is sent when the key is missing.
        return config.getJson().optDouble(KEY_SAMPLE_RATE, 100d);
    }
}
