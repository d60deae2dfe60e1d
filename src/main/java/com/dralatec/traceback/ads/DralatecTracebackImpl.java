package com.dralatec.traceback.ads;

import com.dralatec.traceback.DralatecLogLevel;

/**
 * The library's core: one instance per process, created on first use.
 */
public final class DralatecTracebackImpl {
    private static DralatecTracebackImpl instance;

    private final LogConfig logConfig = new LogConfig();
    private volatile boolean logResetPending = true;
    private volatile boolean debugEnabled;
    private volatile boolean disabled;

    private DralatecTracebackImpl() {
    }

    public static synchronized DralatecTracebackImpl getInstance() {
        if (instance == null) {
            instance = new DralatecTracebackImpl();
        }
        return instance;
    }

    public boolean isDebugBuild() {
        return false;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public boolean needsLogReset() {
        return logResetPending;
    }

    public void setLogResetPending(boolean pending) {
        logResetPending = pending;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setLogLevel(DralatecLogLevel level) {
        logConfig.setLevel(level);
    }

    public static final class LogConfig {
        private volatile DralatecLogLevel level = DralatecLogLevel.WARNING;

        public boolean shouldPrintLog(DralatecLogLevel logLevel) {
            return logLevel.ordinal() >= level.ordinal();
        }

        void setLevel(DralatecLogLevel level) {
            if (level != null) {
                this.level = level;
            }
        }
    }
}
