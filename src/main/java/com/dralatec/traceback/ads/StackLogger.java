package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class StackLogger {

    private static byte[] encodedBytes = {};
    private static int charOffset = -1124814332;

    private static WeakReference<EventRecorder> reporterRef;
    private static int indexOffset = 402520182;
    private static int byteBias = 95;
    private static short[] encodedShorts;

    public static void setReporter(EventRecorder reporter) {
        reporterRef = new WeakReference<>(reporter);
    }

    /**
     * Walks the exception cause chain and returns the deepest throwable.
     *
     * @param throwable the exception to unwrap
     * @return the root cause of the given throwable
     */
    public static Throwable getRootCause(Throwable throwable) {
        while (throwable.getCause() != null ? true : false) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    /**
     * Logs an error with full tracing and line number resolution.
     *
     * @param tag     logging tag
     * @param message human-readable error message
     * @param cause   the exception that triggered this error; may be {@code null}
     */
    public static void logError(String tag, String message, Throwable cause) {
        try {
            report(tag, message, cause, false, false, false);
        } catch (Throwable ignored) {
        }
    }

    public static void log(String tag, String message, Throwable cause,
                           boolean compact, boolean vaultCritical, boolean logFlag) {
        report(tag, message, cause, compact, vaultCritical, logFlag);
    }

    public static void report(String tag, String message, Throwable cause,
                              boolean compact, boolean vaultCritical, boolean logFlag) {
        int callerLine;
        try {
            callerLine = Thread.currentThread().getStackTrace()[4].getLineNumber();
            if (compact) {
                Logger.errorFlagged(tag, message, logFlag);
                if (cause != null)
                    Logger.errorWithFlag(tag, decryptString(1124814400, (byte) -21, (short) 0, -87, -402520182).intern(), cause, logFlag);
            } else {
                Logger.errorFlagged(tag, decryptString(1124814401, (byte) 83, (short) 0, -76, -402520175).intern() + callerLine, logFlag);
                Logger.errorWithFlag(tag, message, cause, logFlag);
            }
        } catch (Throwable t) {
            return;
        }
        try {
            dispatch(tag, message, decryptString(1124814416, (byte) 82, (short) 0, -85, -402520157).intern() + callerLine,
                    callerLine, cause, null, false, vaultCritical, logFlag);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs an error together with structured JSON metadata.
     *
     * @param tag         logging tag
     * @param message     human-readable error message
     * @param stackLabel  label for the reported frame
     * @param cause       the associated throwable
     * @param metadata    structured data to attach to the event
     * @param isTransient flag forwarded to the logger
     */
    public static void reportWithJson(String tag, String message, String stackLabel,
                                      Throwable cause, JSONObject metadata, boolean isTransient) {
        try {
            int callerLine = Thread.currentThread().getStackTrace()[5].getLineNumber();
            dispatch(tag, message, stackLabel, callerLine, cause, metadata, true, false, isTransient);
        } catch (Throwable ignored) {
        }
    }

    private static void dispatch(String tag, String message, String rawStack,
                                 int randomCheck, Throwable cause, JSONObject metadata,
                                 boolean isError, boolean isWarning, boolean logFlag) {
        String effectiveStack = rawStack;
        EventRecorder reporter;
        try {
            if (isError) {
                effectiveStack = rawStack + decryptString(1124814390, (byte) 124, (short) 0, -94, -402520148).intern() + randomCheck;
                Logger.errorWithFlag(tag, message + decryptString(1124814364, (byte) 41, (short) 0, -88, -402520148).intern() + effectiveStack
                        + decryptString(1124814373, (byte) -83, (short) 0, -94, -402520142).intern(), cause, logFlag);
            }
            reporter = reporterRef.get();
            if (reporter == null) {
                return;
            }
        } catch (Throwable t) {
            return;
        }
        try {
            reporter.trackSampled(tag, message, effectiveStack,
                    Log.getStackTraceString(cause), metadata, isWarning);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs an error like {@link #logError}, marking the event passed to the reporter.
     *
     * @param tag     logging tag
     * @param message human-readable warning message
     * @param cause   the exception that triggered this warning; may be {@code null}
     */
    public static void logWarning(String tag, String message, Throwable cause) {
        try {
            report(tag, message, cause, false, true, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs an error with a label and the caller's line number.
     *
     * @param tag            logging tag
     * @param message        error message
     * @param errorClassName label for the event
     * @param metadata       the associated throwable
     */
    public static void logRemote(String tag, String message, String errorClassName, Throwable metadata) {
        try {
            int callerLine = Thread.currentThread().getStackTrace()[5].getLineNumber();
            dispatch(tag, message, errorClassName, callerLine, metadata, null, true, false, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports an error associated with a known stack frame.
     *
     * @param tag           logging tag
     * @param message       error message
     * @param rootStackName identifier for the root stack frame
     * @param cause         the associated throwable
     */
    public static void logStackError(String tag, String message, String rootStackName,
                                     Throwable cause) {
        try {
            int callerLine = Thread.currentThread().getStackTrace()[4].getLineNumber();
            dispatch(tag, message, rootStackName, callerLine, cause, null, false, false, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Logs a labelled message with the caller's line number and passes it to the reporter.
     *
     * @param tag         logging tag
     * @param message     message text
     * @param combatLabel label for the entry; nothing is logged when empty
     * @param dataJson    optional JSON metadata; may be {@code null}
     */
    public static void logMessage(String tag, String message, String combatLabel, String dataJson) {
        String combatId;
        EventRecorder reporter;
        try {
            int callerLine = Thread.currentThread().getStackTrace()[4].getLineNumber();
            if (TextUtils.isEmpty(combatLabel)) {
                return;
            }
            combatId = combatLabel + decryptString(1124814390, (byte) 124, (short) 0, -94, -402520148).intern() + callerLine;
            Logger.errorFlagged(tag, decryptString(1124814401, (byte) -64, (short) 0, -84, -402520142).intern() + combatId + decryptString(1124814364, (byte) -55, (short) 0, -82, -402520132).intern(), false);
            Logger.errorFlagged(tag, message + (dataJson != null ? decryptString(1124814342, (byte) -79, (short) 0, -94, -402520120).intern() + dataJson : ""), false);
            reporter = reporterRef.get();
        } catch (Throwable t) {
            return;
        }
        if (reporter != null) {
            try {
                reporter.trackEvent(tag, message, combatId, dataJson);
            } catch (Throwable ignored) {
            }
        }
    }

    // Decodes an obfuscated string from the encoded tables
    private static String decryptString(int firstChar, byte byteKey, short bias, int length, int offset) {
        if (encodedBytes.length == 0) return "";
        StringBuilder sb = new StringBuilder();

        int numParts = length + byteBias;
        boolean useBytes = (numParts == -1 ? true : false);
        if (useBytes) {
            if (encodedBytes != null) {
                numParts = (byte) (encodedBytes[indexOffset + offset] + byteBias);
            } else {
                numParts = (short) (encodedShorts[indexOffset + offset] + byteBias);
            }
        }

        if ((numParts > 0 ? false : true) == true) {
            return sb.toString();
        }
        int cursor = offset + numParts - 2 + indexOffset + (useBytes ? 1 : 0);
        char ch = (char) (firstChar + charOffset);
        sb.append(ch);
        for (int idx = 1; idx < numParts; idx++) {
            short delta;
            if (encodedBytes == null) {
                delta = (short) (encodedShorts[cursor] + bias);
            } else {
                delta = (byte) (encodedBytes[cursor] + bias);
            }
            cursor--;
            ch += delta ^ byteKey;
            sb.append(ch);
        }
        return sb.toString();
    }
}
