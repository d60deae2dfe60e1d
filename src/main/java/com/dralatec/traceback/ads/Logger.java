package com.dralatec.traceback.ads;

import android.util.Log;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.DralatecLogLevel;

/**
 * A Logging Wrapper for the adjustable traceback level.
 */
public final class Logger {

    /**
     * Logs an error - depending on the log settings.
     * @param tag log tag
     * @param msg log message
     * @param e exception
     */
    public static void error(String tag, String msg, Throwable e) {
        logError(tag, tag, msg, e, true);
    }

    /**
     * Logs an error - only in debug builds.
     * @param tag log tag
     * @param msg log message
     * @param e exception
     */
    public static void errorIfEnabled(String tag, String msg, Throwable e) {
        logError(tag, tag, msg, e, false);
    }

    /**
     * Logs an error - depending on the log settings; outside debug builds msg is used as the tag.
     * @param tag log tag
     * @param msg log message
     * @param trace trace
     */
    public static void error(String tag, String msg, String trace) {
        logError(tag, msg, trace, null, true);
    }

    public static void errorWithFlag(String tag, String msg, Throwable e, boolean showInDebug) {
        logError(tag, tag, msg, e, showInDebug);
    }

    public static void errorMessage(String tag, String msg) {
        logError(tag, tag, msg, null, true);
    }

    public static void errorSilent(String tag, String msg) {
        logError(tag, tag, msg, null, false);
    }

    public static void errorFlagged(String tag, String msg, boolean showInDebug) {
        logError(tag, tag, msg, null, showInDebug);
    }

    private static void logError(String callerClassName, String className, String msg, Throwable throwable, boolean showInDebug) {
        if (DralatecTracebackImpl.getInstance().isDebugBuild()) {
            Log.e(buildTag(callerClassName), msg, throwable);
        } else if (showInDebug && DralatecTracebackImpl.getInstance().getLogConfig().shouldPrintLog(DralatecLogLevel.ERROR)) {
            Log.e(buildTag(className), msg, throwable);
        }

        updateLogState();
    }

    /**
     * Logs a warning - depending on the log settings.
     * @param tag log tag
     * @param msg log message
     */
    public static void warn(String tag, String msg) {
        logWarning(tag, tag, msg, true);
    }

    /**
     * Logs a warning - only in debug builds.
     * @param tag log tag
     * @param msg log message
     */
    public static void warnIfEnabled(String tag, String msg) {
        logWarning(tag, tag, msg, false);
    }

    public static void warnFlagged(String tag, String msg) {
        logWarning(tag, tag, msg, true);
    }

    private static void logWarning(String callerClassName, String className, String msg, boolean showInDebug) {
        if (DralatecTracebackImpl.getInstance().isDebugBuild()) {
            Log.w(buildTag(callerClassName), msg);
        } else if (showInDebug && DralatecTracebackImpl.getInstance().getLogConfig().shouldPrintLog(DralatecLogLevel.WARNING)) {
            Log.w(buildTag(className), msg);
        }
        updateLogState();
    }

    /**
     * Logs information - depending on the log settings.
     * @param tag log tag
     * @param msg log message
     */
    public static void info(String tag, String msg) {
        logInfo(tag, tag, msg, true);
    }

    /**
     * Logs information - only in debug builds.
     * @param tag log tag
     * @param msg log message
     */
    public static void infoIfEnabled(String tag, String msg) {
        logInfo(tag, tag, msg, false);
    }

    private static void logInfo(String callerClassName, String className, String msg, boolean showInDebug) {
        if (DralatecTracebackImpl.getInstance().isDebugBuild()) {
            Log.i(buildTag(callerClassName), msg);
        } else if (showInDebug && DralatecTracebackImpl.getInstance().getLogConfig().shouldPrintLog(DralatecLogLevel.INFO)) {
            Log.i(buildTag(className), msg);
        }
        updateLogState();
    }

    /**
     * Logs a debug message - only in debug builds - with the object's toString() appended
     * when the object is not null.
     * @param tag log tag
     * @param msg log message
     * @param debugObject debugObject
     */
    public static void debugObject(String tag, String msg, Object debugObject) {
        logDebug(tag, tag, msg, debugObject, false);
    }

    public static void debugObjectFlagged(String tag, String msg, Object debugObject) {
        logDebug(tag, tag, msg, debugObject, true);
    }

    /**
     * Logs a debug message - depending on the log settings.
     * @param tag log tag
     * @param msg log message
     */
    public static void debug(String tag, String msg) {
        logDebug(tag, tag, msg, null, true);
    }

    /**
     * Logs a debug message - only in debug builds.
     * @param tag log tag
     * @param msg log message
     */
    public static void debugMessage(String tag, String msg) {
        logDebug(tag, tag, msg, null, false);
    }

    public static void logDebug(String callerClassName, String className, String msg, Object debugObject, boolean showInDebug) {
        if (debugObject != null) {
            msg = msg + decode("\0\0\0\0", "", '\u97b6', "", 1695170397).intern() + debugObject.toString();
        }

        if (DralatecTracebackImpl.getInstance().isDebugBuild()) {
            Log.d(buildTag(callerClassName), msg);
        } else if (showInDebug && DralatecTracebackImpl.getInstance().getLogConfig().shouldPrintLog(DralatecLogLevel.DEBUG)) {
            Log.d(buildTag(className), msg);
        }
        updateLogState();
    }

    /**
     * Logs a verbose message - depending on the log settings.
     * @param tag log tag
     * @param msg log message
     */
    public static void verbose(String tag, String msg) {
        if (DralatecTracebackImpl.getInstance().isDebugBuild()) {
            Log.v(buildTag(tag), msg);
        } else if (DralatecTracebackImpl.getInstance().getLogConfig().shouldPrintLog(DralatecLogLevel.VERBOSE)) {
            Log.v(buildTag(tag), msg);
        }
        updateLogState();
    }

    /**
     * Prefixes the tag with a fixed prefix.
     * @param tag log tag
     * @return tag string
     */
    private static String buildTag(String tag) {
        return decode("\0\0\0\0", "", '\0', "", 0).intern() + tag;
    }

    /**
     * When a log reset is requested and LogUtils.logDebug is set, clears the request and logs a warning.
     */
    private static void updateLogState() {
        if (DralatecTracebackImpl.getInstance().needsLogReset()) {
            if (LogUtils.logDebug) {
                DralatecTracebackImpl.getInstance().setLogResetPending(false);
                Log.w(decode("\0\0\0\0", "", '\0', "", 0).intern(),
                        decode("\0\0\0\0", "", '\u6a9e', "", 0).intern());
            }
        }
    }

    private static long timestamp;
    private static char separator = '\uec75';
    private static int offset;

    /**
     * Decodes data by mixing the state and key blocks for each character.
     */
    private static String decode(String key, String data, char stateMask, String state, int keyShift) {
        if (data == null || data.isEmpty()) return "";
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] mixedState = stateChars.clone();
        char[] mixedKey = keyChars.clone();
        mixedState[0] = (char) (stateMask ^ mixedState[0]);
        mixedKey[2] += (char) keyShift;
        int length = dataChars.length;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            BlockMixer.mix(mixedState, mixedKey, i);
            decoded[i] = (char) (int) (dataChars[i] ^ mixedState[(i + 3) % 4] ^ timestamp ^ offset ^ separator);
        }
        return new String(decoded);
    }
}
