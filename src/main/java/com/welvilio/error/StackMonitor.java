/*
 * Installs itself as the default uncaught-exception handler and remembers the previous handler, so
 * it can chain to it and restore it. On a crash it builds an ErrorInfo, gives the CrashReporter
 * the thread's id and name and a built log, and reports the crash. It then always passes the
 * exception to the previous handler.
 */
package com.welvilio.error;

import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.crash.CrashReporter;

/** Catches the app's uncaught exceptions, has them recorded, then lets the previous handler run. */
public final class StackMonitor implements Thread.UncaughtExceptionHandler {
    private CrashReporter listener;
    private Thread.UncaughtExceptionHandler previous;
    private boolean watching;

    public void setListener(CrashReporter listener) {
        this.listener = listener;
    }

    public synchronized void startWatching() {
        if (watching) return;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        watching = true;
    }

    public synchronized void stopWatching() {
        if (!watching) return;
        // Restores the previous handler only if nothing has replaced this one since; a newer
        // handler is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) Thread.setDefaultUncaughtExceptionHandler(previous);
        watching = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Thread.UncaughtExceptionHandler next = previous;
        try {
            if (listener != null) {
                ErrorInfo info = new ErrorInfo(error,
                        ContextHolder.getContext() == null ? null : ContextHolder.getContext().getPackageName());
                listener.setIgnoredThreadId(thread.getId());
                listener.setThreadName(thread.getName());
                info.setCrashLog(listener.buildErrorLog(info));
                listener.reportCrash(info);
            }
        } catch (Throwable ignored) {
            // recording must never hide the app's own crash
        }
        // The self check prevents endless recursion. With no previous handler, the exception goes
        // no further than this method.
        if (next != null && next != this) next.uncaughtException(thread, error);
    }
}
