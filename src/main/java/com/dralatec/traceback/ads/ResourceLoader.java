package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the connectors' scripts and configs from the config host and keeps the last text of each.
 */
public final class ResourceLoader {
    // Hidden string: the log tag is not in this tree.
    private static final String LOG_TAG = "";

    private final RequestLoader loader;
    private final String suffix;
    private final Map<String, String> resources = new HashMap<String, String>();

    public ResourceLoader(Context context, RequestLoader loader, String suffix) {
        this.loader = loader;
        this.suffix = suffix;
    }

    /**
     * Returns the text last fetched for this path, or null, and fetches it again; a text that differs
     * goes to onUpdate on the main thread.
     */
    public String load(String path, final StringHandler onUpdate) {
        final String url = SyncManager.getInstance().getConfig().getBaseHost() + path + suffix;
        final String current;
        synchronized (resources) {
            current = resources.get(url);
        }
        loader.load(url, new JSONObject(), new LoadListener() {
            @Override
            public void onSuccess(EventRecord record) {
                String text = record.getPayload();
                if (TextUtils.isEmpty(text) || text.equals(current)) {
                    return;
                }
                synchronized (resources) {
                    resources.put(url, text);
                }
                if (onUpdate != null) {
                    onUpdate.handle(text);
                }
            }

            @Override
            public void onError(EventRecord record, String message) {
                Logger.debugMessage(LOG_TAG, message);
            }
        });
        return current;
    }
}
