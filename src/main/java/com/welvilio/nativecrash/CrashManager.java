/*
 * Forwards native crashes to whichever CrashReporter was registered last, building the crash log
 * before reporting.
 */
package com.welvilio.nativecrash;

import com.welvilio.crash.CrashReporter;

/** Hands crashes of native code, reported by the native crash handler, to the crash reporter. */
public final class CrashManager {
    private static final CrashManager INSTANCE = new CrashManager();
    private CrashReporter reporter;

    public static CrashManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(CrashReporter reporter) {
        this.reporter = reporter;
    }

    /** Called by the native handler with what it read from the signal. */
    public void onNativeCrash(String errorName, String errorDump, String causedBy) {
        CrashReporter r;
        // Only the read of the reporter is locked, so building and reporting run without holding
        // the monitor.
        synchronized (this) {
            r = reporter;
        }
        // Crashes that arrive before register are dropped.
        if (r == null) return;
        SafeCrashInfo info = new SafeCrashInfo(errorName, errorDump, causedBy);
        info.setCrashLog(r.buildSafeCrashLog(info));
        r.reportCrash(info);
    }
}
