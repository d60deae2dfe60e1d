package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends and receives the library's broadcasts inside the app: through the app's local broadcast
 * manager when it carries one, otherwise by handing each broadcast on the main thread to the
 * receivers registered here.
 */
public final class BroadcastManager {
    // Hidden string: the local manager's send method is not named in this tree.
    private static final String SEND_METHOD = "";

    private static BroadcastManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<BroadcastReceiver, IntentFilter>();
    private Object localManager;

    private BroadcastManager(Context context) {
        // Keeps the application context so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        // The first caller's context is kept, and later contexts are ignored.
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /** Looks up the app's local broadcast manager. */
    public void register() {
        try {
            localManager = ReceiverReflector.getLocalManager(context);
        } catch (Throwable absent) {
            localManager = null;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (localManager != null) {
            ReceiverReflector.registerReceiver(localManager, receiver, filter);
        } else {
            // Entries put in the map stay there. A later register() does not move them to a local
            // manager.
            synchronized (receivers) {
                receivers.put(receiver, filter);
            }
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (localManager != null) {
            ReceiverReflector.unregisterReceiver(localManager, receiver);
        } else {
            synchronized (receivers) {
                receivers.remove(receiver);
            }
        }
    }

    public void sendBroadcast(final Intent intent) {
        if (localManager != null) {
            try {
                ReflectionHelper.findMethod(localManager, SEND_METHOD, Arrays.<Object>asList(intent)).invoke(localManager, intent);
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return;
        }
        synchronized (receivers) {
            // Delivery is posted to the main thread, so onReceive runs after sendBroadcast returns
            // and outside this lock.
            for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : new ArrayList<Map.Entry<BroadcastReceiver, IntentFilter>>(receivers.entrySet())) {
                // Only the action is matched. The filter's categories and data are not checked.
                if (entry.getValue().matchAction(intent.getAction())) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            entry.getKey().onReceive(context, intent);
                        }
                    });
                }
            }
        }
    }
}
