/*
 * Holds one traced page's name and times, turns it into an upload record, and offers static hooks
 * that instrumented pages call from their lifecycle methods. Each hook forwards to the shared
 * ActivityTracker; the create and finish hooks also add an entry to the crash trail. Hooks stamp
 * times with SystemClock.uptimeMillis, which stops during deep sleep.
 */
package com.welvilio.agent.android.harvest;

import android.os.SystemClock;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.comm.data.ActivityResultBean;
import com.welvilio.config.AgentConfig;
import com.welvilio.crash.CrashTraceCollector;

/**
 * The page being traced (name, start and end in milliseconds since the agent started, load time),
 * and the calls instrumented pages make from their lifecycle methods.
 */
public final class ActivityInfo {
    public String name;
    public long startTime;
    public long endTime;
    public long loadTime;
    private final ActivityTracker tracker;

    public ActivityInfo(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    /** The page as an upload record, times in microseconds; a page still open ends now on exit. */
    public ActivityResultBean getActivityResult(boolean exiting) {
        // No name means no page was traced, so there is no record.
        if (name == null) return null;
        ActivityResultBean b = new ActivityResultBean();
        b.mActivityName = name;
        // Milliseconds to microseconds: a startTime of 1500 gives 1,500,000.
        b.mStartTimeUs = startTime * 1000L;
        // Only on exit with no end yet is the end taken from AgentConfig.getConfiguredDuration of
        // the current uptime; otherwise endTime is used as is, e.g. 2300 gives 2,300,000, and 0
        // stays 0 when not exiting.
        long end = endTime == 0L && exiting ? AgentConfig.getConfiguredDuration(SystemClock.uptimeMillis()) : endTime;
        b.mEndTimeUs = end * 1000L;
        b.mLoadTimeUs = loadTime * 10L;
        return b;
    }

    @Override
    public String toString() {
        // Asks the tracker for its current page at call time; a null tracker prints null.
        return "ActivityInfo{name=" + name + ", startTime=" + startTime + ", endTime=" + endTime + ", loadTime=" + loadTime
                + ", current=" + (tracker == null ? null : tracker.getCurrentActivityName()) + "}";
    }

    /** Start of onCreate. */
    public static void startTraceActivity(String name) {
        // The trail entry is added before the tracker call, so a crash inside that call still
        // shows the page entering onCreate.
        CrashTraceCollector.getInstance().addTrace(name + "@onCreate");
        ActivityTracker.getInstance().onActivityCreated(name);
    }

    /** End of onCreate. */
    public static void endTraceActivity(String name) {
        ActivityTracker.getInstance().onEventEnd(name);
    }

    /** Start of onResume. */
    public static void resumeActivity(String name, String pageName) {
        ActivityTracker t = ActivityTracker.getInstance();
        t.onResumeStart(name);
        t.onEventStart(name, pageName);
        // The resume start is stamped with the uptime taken here, after the tracker's resume and
        // event hooks ran.
        t.onActivityStarted(name, SystemClock.uptimeMillis());
    }

    /** End of onResume. */
    public static void endResumeTrace(String name) {
        ActivityTracker.getInstance().onMessageEnd(name);
    }

    /** Start of onStart. */
    public static void onStartTrace(String name) {
        ActivityTracker.getInstance().onRequestStarted(name);
    }

    /** End of onStart. */
    public static void endStartTrace(String name) {
        ActivityTracker.getInstance().onRequestEnd(name);
    }

    public static void pauseActivity(String name) {
        ActivityTracker t = ActivityTracker.getInstance();
        t.reportTimingEnd(name);
        t.onSessionPause(name);
    }

    public static void stopActivity() {
        ActivityTracker t = ActivityTracker.getInstance();
        t.markStopTime();
        // Stops whichever page the tracker holds as current, not a passed name, after markStopTime
        // has run.
        t.onActivityStopped(t.getCurrentActivityName(), SystemClock.uptimeMillis());
    }

    public static void finishActivity(String name) {
        CrashTraceCollector.getInstance().addTrace(name + "@finish");
        ActivityTracker.getInstance().onPageEnd(name);
    }

    /** Start of a fragment's onCreateView. */
    public static void startTraceFragment(String name) {
        // Fragments use the same creation hook as activities but add no crash trail entry.
        ActivityTracker.getInstance().onActivityCreated(name);
    }

    public static void endTraceFragment(String name) {
        ActivityTracker.getInstance().onEventEnd(name);
    }
}
