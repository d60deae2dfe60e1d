package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class DeviceStateReceiver extends BroadcastReceiver {
    private DralatecTracebackImpl core;

    DeviceStateReceiver(DralatecTracebackImpl owner) {
        this.core = owner;
    }

    /** Registers for the battery state; the sticky broadcast gives the current state at once. */
    final void start(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceUtils.updateBatteryFromIntent(intent);
    }
}
