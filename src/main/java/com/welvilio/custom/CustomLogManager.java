/*
 * Buffers data the app reports until an upload succeeds: named events, page start and end times,
 * custom logs and caught crashes. onPageStart appends an open page record, and onPageEnd closes
 * the newest open record with the same name. The getters hand out copies. clearUploaded then
 * empties everything except pages that are still open, so an open page survives an upload and is
 * closed later.
 */
package com.welvilio.custom;

import android.os.SystemClock;

import com.welvilio.agent.android.comm.data.ActionActivityResultBean;
import com.welvilio.config.AgentConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app reports to the agent itself: its events and its own page starts and ends (from web
 * pages too), and its own logs and caught crashes, until they are uploaded.
 */
public final class CustomLogManager {
    private static final CustomLogManager INSTANCE = new CustomLogManager();
    /**
     * customLogs is static and guarded by the class lock, while the other lists are guarded by the
     * instance lock. clearUploaded takes each lock in turn and never holds both.
     */
    private static final List<Object> customLogs = new ArrayList<Object>();
    private final List<Object> customCrashLogs = new ArrayList<Object>();
    private final List<CustomEvent> sessions = new ArrayList<CustomEvent>();
    private final List<ActionActivityResultBean> pages = new ArrayList<ActionActivityResultBean>();

    /** One event the app reported. */
    public static final class CustomEvent {
        public String mName;
        public String mValue;
        public long mTimeUs;
    }

    public static CustomLogManager getInstance() {
        return INSTANCE;
    }

    public static synchronized List getCustomLogs() {
        return new ArrayList<Object>(customLogs);
    }

    /** After an upload went through, what it carried is forgotten. */
    public static void clearUploaded() {
        synchronized (CustomLogManager.class) {
            customLogs.clear();
        }
        synchronized (INSTANCE) {
            INSTANCE.customCrashLogs.clear();
            INSTANCE.sessions.clear();
            // Walks backwards so that a removal does not shift the indexes still to be visited;
            // pages with an end time of 0 stay.
            for (int i = INSTANCE.pages.size() - 1; i >= 0; i--) {
                if (INSTANCE.pages.get(i).mEndTimeUs != 0L) INSTANCE.pages.remove(i);
            }
        }
    }

    public synchronized List getCustomCrashLogs() {
        return new ArrayList<Object>(customCrashLogs);
    }

    public synchronized void onEvent(String name, String value) {
        CustomEvent e = new CustomEvent();
        e.mName = name;
        e.mValue = value;
        e.mTimeUs = now();
        sessions.add(e);
    }

    public synchronized List getSessions() {
        return new ArrayList<CustomEvent>(sessions);
    }

    public synchronized void onPageStart(String page) {
        ActionActivityResultBean b = new ActionActivityResultBean();
        b.mActivityName = page;
        b.mStartTimeUs = now();
        pages.add(b);
    }

    public synchronized void onPageEnd(String page) {
        // Scans from the newest record, so repeated starts close last-in first-out: start A, start
        // A, end A closes the second A. A page that was never started leaves the list unchanged.
        for (int i = pages.size() - 1; i >= 0; i--) {
            ActionActivityResultBean b = pages.get(i);
            if (b.mEndTimeUs == 0L && b.mActivityName != null && b.mActivityName.equals(page)) {
                b.mEndTimeUs = now();
                return;
            }
        }
    }

    /** The pages reported so far; on exit a page still open ends now. */
    public synchronized List getActionActivityResults(boolean exiting) {
        List<ActionActivityResultBean> out = new ArrayList<ActionActivityResultBean>();
        for (ActionActivityResultBean b : pages) {
            // On exit, open records are closed in place, so the next clearUploaded removes them.
            // The returned list holds the same record objects, not copies.
            if (b.mEndTimeUs == 0L && exiting) b.mEndTimeUs = now();
            out.add(b);
        }
        return out;
    }

    private static long now() {
        // The value from getConfiguredDuration, applied to uptime milliseconds, is multiplied by
        // 1000 to give microseconds.
        return AgentConfig.getConfiguredDuration(SystemClock.uptimeMillis()) * 1000L;
    }
}
