package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the library's events, queues them and uploads them.
 */
public final class EventTracker {
    // Hidden strings: the event keys are not in this tree.
    private static final String KEY_CATEGORY = "";
    private static final String KEY_ACTION = "";
    private static final String KEY_HOOK = "";
    private static final String KEY_VALUE = "";
    private static final String KEY_TYPE = "";
    private static final String KEY_CUSTOM_DATA = "";
    private static final String KEY_SESSION = "";
    private static final String KEY_TIME = "";
    private static final String KEY_ELAPSED_TIME = "";
    // Hidden strings: the upload path, the queue's name and key prefix, a response's refresh flag, the log tag.
    private static final String EVENTS_PATH = "";
    private static final String QUEUE_NAME = "";
    private static final String QUEUE_PREFIX = "";
    private static final String KEY_REFRESH = "";
    private static final String TAG = "";

    private final Context context;
    private final ConfigState configState;
    private final TextWrapper endpoints;
    private final boolean startedFromActivity;
    private final String appVersion;
    private final int sessionId = Process.myPid();
    private final DeviceInfo deviceInfo;
    private final TimeTracker timeTracker;
    private final ItemStore queue;
    private final RequestLoader loader;
    private EventReceiver eventForwarder;
    private RefreshListener refreshListener;

    public EventTracker(Context context, ConfigState configState, TextWrapper endpoints, boolean startedFromActivity, String appVersion) {
        this.context = context;
        this.configState = configState;
        this.endpoints = endpoints;
        this.startedFromActivity = startedFromActivity;
        this.appVersion = appVersion;
        this.deviceInfo = new DeviceInfo(context, configState);
        this.timeTracker = new TimeTracker(context, sessionId);
        this.queue = new ItemStore(QUEUE_NAME, QUEUE_PREFIX, new KeevaStore(context, endpoints.getLabel(), ""));
        this.loader = new RequestLoader(context);
    }

    public static JSONObject buildEvent(String category, String action, String hookId, String value, JSONObject extras) {
        JSONObject event = extras != null ? JsonUtils.copyWithoutMarker(extras, false) : new JSONObject();
        try {
            event.put(KEY_CATEGORY, category);
            event.put(KEY_ACTION, action);
            event.put(KEY_HOOK, hookId);
            event.put(KEY_VALUE, value);
        } catch (JSONException ignored) {
        }
        return event;
    }

    public void sendEvent(String type, JSONObject data) {
        trySendEvent(type, data, null);
    }

    /**
     * Adds the session, times and device data to the event, hands it to the forwarder, queues it
     * and uploads it. It leaves the queue once the upload succeeds.
     */
    public void trySendEvent(String type, JSONObject data, JSONObject customData) {
        JSONObject event = data != null ? data : new JSONObject();
        try {
            event.put(KEY_TYPE, type);
            if (customData != null && customData.length() > 0) {
                event.put(KEY_CUSTOM_DATA, customData);
            }
            event.put(KEY_SESSION, sessionId);
            event.put(KEY_TIME, System.currentTimeMillis());
            event.put(KEY_ELAPSED_TIME, SystemClock.elapsedRealtime());
            event = deviceInfo.fillDeviceData(event, configState.isEnabled(), true, configState.isActive());
        } catch (JSONException e) {
            Logger.errorSilent(TAG, e.getLocalizedMessage());
        }
        timeTracker.applyTimestamps(event);
        EventReceiver forwarder = eventForwarder;
        if (forwarder != null) {
            forwarder.onEventReceived(event);
        }
        final ErrorReport report = new ErrorReport(event);
        queue.save(report, new Runnable() {
            @Override
            public void run() {
                upload(report);
            }
        });
    }

    /** Uploads the events that are still queued, from this run or an earlier one. */
    public void sendPendingEvents() {
        queue.loadItems(SyncManager.getInstance().getRequestStore().getRetryCount(), new ItemStore.ItemsCallback() {
            @Override
            public void onItems(List<ErrorReport> items) {
                for (ErrorReport item : items) {
                    timeTracker.applyTimestamps(item.getPayload());
                    upload(item);
                }
            }
        });
    }

    private void upload(final ErrorReport report) {
        loader.load(endpoints.wrap(EVENTS_PATH), report.getPayload(), new LoadListener() {
            @Override
            public void onSuccess(EventRecord record) {
                if (record.getMeta().getLevel() >= 400) {
                    onError(record, record.getMeta().getLabel());
                    return;
                }
                queue.remove(report);
                RefreshListener listener = refreshListener;
                try {
                    if (listener != null && record.parseJson().optBoolean(KEY_REFRESH)) {
                        listener.onRefresh();
                    }
                } catch (JSONException e) {
                    Logger.errorSilent(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onError(EventRecord record, String message) {
                // The event stays queued for the next sendPendingEvents.
                Logger.warn(TAG, message);
            }
        });
    }

    public void setEventForwarder(EventReceiver forwarder) {
        this.eventForwarder = forwarder;
    }

    public void setRefreshCallback(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
