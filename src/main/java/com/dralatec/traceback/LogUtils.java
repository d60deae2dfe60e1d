package com.dralatec.traceback;

import com.dralatec.traceback.ads.StackLogger;

public final class LogUtils {
    public static boolean logDebug;

    private LogUtils() {
    }

    public static void logWarning(String tag, String msg, Throwable t) {
        StackLogger.logWarning(tag, msg, t);
    }
}
