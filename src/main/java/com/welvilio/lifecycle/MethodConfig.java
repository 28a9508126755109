/*
 * Records lifecycle timings for traced pages. begin stores a start time under a
 * "SimpleName/method" key in open; end removes it and appends a MethodInfoBean; endAll closes
 * every open method of a page at once. Each begin and end also takes a memory sample. Both lists
 * keep at most 200 entries, dropping the oldest, and getInteractResult hands out a copy of them
 * and clears them. All shared state is guarded by the instance monitor, which recordMethod also
 * takes.
 */
package com.welvilio.lifecycle;

import android.os.Looper;

import com.welvilio.agent.android.comm.data.ActivityResultBean;
import com.welvilio.agent.android.comm.data.InteractResultBean;
import com.welvilio.agent.android.comm.data.MemoryCpuInfoBean;
import com.welvilio.agent.android.comm.data.MethodInfoBean;
import com.welvilio.agent.android.comm.data.ThreadInfoBean;
import com.welvilio.config.AgentConfig;
import com.welvilio.crash.CrashTraceCollector;
import com.welvilio.url.UrlResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Times the lifecycle methods of traced pages ("Page/onCreate", "Page/onStart", "Page/onResume"),
 * in microseconds since the agent started, and notes the calls the instrumentation reports.
 */
public final class MethodConfig {
    private static final MethodConfig INSTANCE = new MethodConfig();
    /**
     * Cap for both the methods and samples lists; at the cap the oldest entry is dropped before
     * adding.
     */
    private static final int MAX_METHODS = 200;
    /**
     * Volatile so a switch from any thread is seen by the recorders at once; end does not check
     * it, so a method begun before disabling still closes.
     */
    private static volatile boolean enabled = true;
    private final Map<String, Long> open = new HashMap<String, Long>();
    private final List<MethodInfoBean> methods = new ArrayList<MethodInfoBean>();
    private final List<MemoryCpuInfoBean> samples = new ArrayList<MemoryCpuInfoBean>();

    public static MethodConfig getInstance() {
        return INSTANCE;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Methods longer than this (one minute) are left out as measuring errors. */
    public static long getMaxMethodDurationUs() {
        return 60L * 1000L * 1000L;
    }

    private static String key(String name, String method) {
        // Keeps the text after the last dot: "com.app.Home" with "onResume" gives "Home/onResume";
        // a name without a dot is kept whole.
        String simple = name == null ? "" : name.substring(name.lastIndexOf('.') + 1);
        return simple + "/" + method;
    }

    private synchronized void begin(String name, String method, long uptimeMs) {
        if (!enabled || name == null) return;
        String k = key(name, method);
        // A repeated begin for the same key keeps the first start time.
        if (!open.containsKey(k)) open.put(k, AgentConfig.getConfiguredDuration(uptimeMs) * 1000L);
        sample(uptimeMs);
    }

    private synchronized void end(String name, String method, long uptimeMs) {
        // An end with no matching begin is ignored.
        Long start = open.remove(key(name, method));
        if (start == null) return;
        MethodInfoBean m = new MethodInfoBean();
        m.mName = key(name, method);
        m.mStartTimeUs = start;
        m.mEndTimeUs = AgentConfig.getConfiguredDuration(uptimeMs) * 1000L;
        m.mThreadId = Thread.currentThread().getId();
        if (methods.size() >= MAX_METHODS) methods.remove(0);
        methods.add(m);
        sample(uptimeMs);
    }

    private synchronized void endAll(String name, long uptimeMs) {
        // The prefix is "Page/", so only methods of exactly that page match.
        String prefix = key(name, "");
        // Iterates over a copy of the keys because end removes entries from open; end re-enters
        // the same monitor, which Java allows.
        for (String k : new ArrayList<String>(open.keySet())) {
            if (k.startsWith(prefix)) end(name, k.substring(prefix.length()), uptimeMs);
        }
    }

    /**
     * Not synchronized itself; only called from the synchronized begin and end.
     */
    private void sample(long uptimeMs) {
        Runtime rt = Runtime.getRuntime();
        MemoryCpuInfoBean s = new MemoryCpuInfoBean();
        s.mStartTimeUs = AgentConfig.getConfiguredDuration(uptimeMs) * 1000L;
        // Gives used heap in KB, e.g. 64 MB total minus 16 MB free gives 49152.
        s.mMemoryKb = (rt.totalMemory() - rt.freeMemory()) / 1024;
        if (samples.size() >= MAX_METHODS) samples.remove(0);
        samples.add(s);
    }

    public static void recordActivityCreate(String name, long t) { INSTANCE.begin(name, "onCreate", t); }
    /** The end of onCreate (or of a fragment's view). */
    public static void recordEvent(String name, long t) { INSTANCE.end(name, "onCreate", t); }
    public static void recordResumeStart(String name, long t) { INSTANCE.begin(name, "onResume", t); }
    public static void recordResumeEnd(String name, long t) { INSTANCE.end(name, "onResume", t); }
    /** The page paused: whatever of it is still open ends here. */
    public static void recordTimingEnd(String name, long t) { INSTANCE.endAll(name, t); }
    /**
     * Unlike the other recorders, these take the current uptime instead of a passed one.
     */
    public static void recordRequestStart(String name) { INSTANCE.begin(name, "onStart", android.os.SystemClock.uptimeMillis()); }
    public static void recordRequestEnd(String name) { INSTANCE.end(name, "onStart", android.os.SystemClock.uptimeMillis()); }
    public static void recordSessionPause(String name) { INSTANCE.endAll(name, android.os.SystemClock.uptimeMillis()); }
    public static void recordPageEnd(String name, long t) { INSTANCE.endAll(name, t); }

    /** A request the app's code made: into the crash trail, and known by its URL. */
    public static void recordCall(Object owner, String kind, Object target) {
        if (!enabled) return;
        CrashTraceCollector.getInstance().addTrace(kind + "@" + target);
        UrlResolver.getInstance().add(String.valueOf(target));
    }

    /** A call the instrumentation timed (database, image decoding, JSON, HTTP), on the calling thread. */
    public static void recordMethod(String name, long startUptimeMs, long endUptimeMs) {
        if (!enabled) return;
        MethodInfoBean m = new MethodInfoBean();
        m.mName = name;
        m.mStartTimeUs = AgentConfig.getConfiguredDuration(startUptimeMs) * 1000L;
        m.mEndTimeUs = AgentConfig.getConfiguredDuration(endUptimeMs) * 1000L;
        m.mThreadId = Thread.currentThread().getId();
        // Locks the same monitor as the synchronized instance methods, so it never interleaves
        // with getInteractResult.
        synchronized (INSTANCE) {
            if (INSTANCE.methods.size() >= MAX_METHODS) INSTANCE.methods.remove(0);
            INSTANCE.methods.add(m);
        }
    }

    /** The methods, threads and samples recorded since the last upload, then forgotten. */
    public synchronized InteractResultBean getInteractResult(ActivityResultBean page) {
        InteractResultBean r = new InteractResultBean();
        r.mMethodInfo = new ArrayList<MethodInfoBean>(methods);
        r.mMemoryCpuInfo = new ArrayList<MemoryCpuInfoBean>(samples);
        List<ThreadInfoBean> threads = new ArrayList<ThreadInfoBean>();
        List<Long> seen = new ArrayList<Long>();
        // Builds one ThreadInfoBean per distinct thread id, in the order first seen; the main
        // looper's thread is named "main".
        for (MethodInfoBean m : methods) {
            if (seen.contains(m.mThreadId)) continue;
            seen.add(m.mThreadId);
            ThreadInfoBean t = new ThreadInfoBean();
            t.mId = m.mThreadId;
            t.mName = m.mThreadId == Looper.getMainLooper().getThread().getId() ? "main" : "thread-" + m.mThreadId;
            threads.add(t);
        }
        r.mThreadInfo = threads;
        // Clearing after copying means each call returns only what was recorded since the previous
        // call.
        methods.clear();
        samples.clear();
        return r;
    }
}
