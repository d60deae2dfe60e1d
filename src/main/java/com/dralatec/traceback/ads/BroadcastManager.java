package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.Arrays;

/**
 * Sends and receives the library's broadcasts inside the app: through the app's local broadcast
 * manager when it carries one, otherwise through the app's context, limited to the app's package.
 */
public final class BroadcastManager {
    // Hidden string: the local manager's send method is not named in this tree.
    private static final String SEND_METHOD = "";

    private static BroadcastManager instance;

    private final Context context;
    private Object localManager;

    private BroadcastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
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
        } else if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (localManager != null) {
            ReceiverReflector.unregisterReceiver(localManager, receiver);
        } else {
            context.unregisterReceiver(receiver);
        }
    }

    public void sendBroadcast(Intent intent) {
        if (localManager != null) {
            try {
                ReflectionHelper.findMethod(localManager, SEND_METHOD, Arrays.<Object>asList(intent)).invoke(localManager, intent);
                return;
            } catch (Throwable notSent) {
                // sent through the app's context below
            }
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
