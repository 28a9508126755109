/*
 * Holds one crash's random UUID, timestamp, trail id and built log, and hands that log over once
 * through takeCrashLog so the store can persist it.
 */
package com.welvilio.crash;

import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.config.AgentConfig;
import com.welvilio.log.LoggerFactory;

import java.util.Random;
import java.util.UUID;

/**
 * Data structure holding information about a crash
 */
public class CrashRecord {

    public String note;

    private CrashLogBean crashLog = null;
    private UUID uuid;
    public long trailId;
    public long crashTime;

    public CrashRecord() {
        Random random = new Random();
        uuid = new UUID(random.nextLong(), random.nextLong());
        // Milliseconds times 1000, so a clock reading of 2,500 ms becomes 2,500,000.
        crashTime = System.currentTimeMillis() * 1000;
        trailId = AgentConfig.getTrailId();
    }

    public final UUID getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = UUID.fromString(uuid);
    }

    public final void setCrashLog(CrashLogBean crashLog) {
        this.crashLog = crashLog;
    }

    /**
     * Hands over the log and clears the field, so a second call returns null; CrashStore.saveCrash
     * relies on this, so one record is saved at most once.
     */
    public final CrashLogBean takeCrashLog() {
        CrashLogBean crashLog = this.crashLog;
        this.crashLog = null;
        if (AgentConfig.debugEnabled && crashLog != null) {
            LoggerFactory.getLogger().debug(crashLog.toString());
        }
        return crashLog;
    }
}
