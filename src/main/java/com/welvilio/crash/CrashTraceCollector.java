/*
 * Keeps one process-wide, bounded list of timestamped steps, shared through a single instance.
 * addTrace stamps each step with the wall-clock time, appends it and trims the oldest entries
 * beyond maxSize. The trail id is the wall-clock millisecond at which the first step or id request
 * opened the trail. Every method locks the instance, so steps from different threads are kept in
 * call order.
 */
package com.welvilio.crash;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * The crash trail: the user's last steps (pages, clicks, script traces), each "time@source@what",
 * oldest first, kept to the configured length and attached to a crash of this trail.
 */
public final class CrashTraceCollector {
    private static final CrashTraceCollector INSTANCE = new CrashTraceCollector();
    private final LinkedList<String> trail = new LinkedList<String>();
    private int maxSize = 50;
    private long trailId;

    public static CrashTraceCollector getInstance() {
        return INSTANCE;
    }

    /** Opens the trail of this run if none is open yet. */
    public synchronized void beginTrace() {
        if (trailId == 0L) trailId = System.currentTimeMillis();
    }

    /** Drops the oldest steps beyond the configured length. */
    public synchronized void endTrace() {
        while (trail.size() > maxSize) trail.removeFirst();
    }

    public synchronized void addTrace(String step) {
        beginTrace();
        // For example, the step "page@Main" added at 14:03:07.250 is stored as
        // "14:03:07.250@page@Main".
        trail.add(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + "@" + step);
        endTrace();
    }

    /** The length to keep; 0 keeps the default of 50. */
    public synchronized void setMaxSize(int n) {
        // A zero or negative length restores 50, and a smaller length trims at once: 50 stored
        // steps with n = 10 keep the newest 10.
        maxSize = n > 0 ? n : 50;
        endTrace();
    }

    public synchronized long getTrailId() {
        beginTrace();
        return trailId;
    }

    /** The steps of the given trail (0 for the current one); another run's trail is gone. */
    public synchronized List<String> getTrail(long id) {
        // Returns a copy, so callers can iterate while new steps are added; any other id yields an
        // empty list.
        return id == 0L || id == trailId ? new ArrayList<String>(trail) : new ArrayList<String>();
    }
}
