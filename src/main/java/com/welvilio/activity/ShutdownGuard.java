/*
 * Constructing a guard with the agent initialises the page tracker and turns the guard on; disable
 * turns it off. isEnabled also requires AgentConfig to be enabled, and getTrail returns the crash
 * collector's trail for an ID.
 */
package com.welvilio.activity;

import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.crash.CrashTraceCollector;

import java.util.List;

/**
 * Ties the page tracker to a run of the agent, and keeps what must outlive the run's end: the
 * crash trail and whether data is still sent on exit.
 */
public final class ShutdownGuard {
    /**
     * Volatile, so a disable call on one thread is seen by exit code running on another.
     */
    private static volatile boolean enabled;

    public ShutdownGuard(AgentContext agent) {
        ActivityTracker.initInstance(agent);
        enabled = true;
    }

    /** Whether data kept at exit is still sent. */
    public static boolean isEnabled() {
        return enabled && AgentConfig.getInstance().isEnabled();
    }

    public static void disable() {
        enabled = false;
    }

    public static List<String> getTrail(long trailId) {
        return CrashTraceCollector.getInstance().getTrail(trailId);
    }
}
