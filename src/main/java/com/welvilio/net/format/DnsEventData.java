/*
 * Value object for one DNS lookup reported by the native hooks, built by NetHooks.onDnsEvent;
 * everything is fixed at construction except the background flag.
 */
package com.welvilio.net.format;

/** A DNS lookup the native hooks saw (times as seconds and microseconds). */
public final class DnsEventData {
    /**
     * Each time is split into whole seconds and a microsecond part, so a full start time is
     * start_sec seconds plus start_usec microseconds.
     */
    private final long start_sec, start_usec, end_sec, end_usec;
    private final int errCode, pid, tid, type;
    private final String errMsg, hostname;
    /**
     * Stored as passed, without a copy, so changes to the caller's array show here.
     */
    private final int[] ip;
    /**
     * Starts false; the only field that can change after construction.
     */
    private boolean background;

    public DnsEventData(int type, int pid, int tid, long start_sec, long start_usec, long end_sec, long end_usec,
                        String hostname, int[] ip, int errCode, String errMsg) {
        this.type = type;
        this.pid = pid;
        this.tid = tid;
        this.start_sec = start_sec;
        this.start_usec = start_usec;
        this.end_sec = end_sec;
        this.end_usec = end_usec;
        this.hostname = hostname;
        this.ip = ip;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public long getStart_sec() { return start_sec; }
    public long getStart_usec() { return start_usec; }
    public long getEnd_sec() { return end_sec; }
    public long getEnd_usec() { return end_usec; }
    public int getErrCode() { return errCode; }
    public String getErrMsg() { return errMsg; }
    public String getHostname() { return hostname; }
    public int[] getIp() { return ip; }
    public int getPid() { return pid; }
    public int getTid() { return tid; }
    public int getType() { return type; }
    public boolean isBackground() { return background; }
    public void setBackground(boolean b) { background = b; }
}
