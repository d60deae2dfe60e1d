package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DeviceStateReceiver extends BroadcastReceiver {
    private DralatecTracebackImpl core;

    DeviceStateReceiver(DralatecTracebackImpl owner) {
        this.core = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceInfo2.updateBatteryFromIntent(intent);
    }
}
