/*
 * Records one DNS lookup as a network event of type 1 and captures the network state when the
 * record is built. The end time is the start plus the lookup time. The CNAME list falls back to
 * the host name alone when no chain was set.
 */
package com.welvilio.dns;

import com.welvilio.event.NetEvent;
import com.welvilio.model.NetState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A DNS lookup: host, addresses found, CNAME chain, time taken and error. */
public final class DnsRecord extends NetEvent {
    private final long dnsTimeUs;
    private final String hostName;
    private final int[] ips;
    private final int errorCode;
    private final NetState netState = NetState.current();
    private List<String> cnames;

    public DnsRecord(long startTimeUs, long offsetUs, long dnsTimeUs, String hostName, int[] ips, int errorCode) {
        super(startTimeUs, offsetUs);
        this.dnsTimeUs = dnsTimeUs;
        this.hostName = hostName;
        this.ips = ips;
        this.errorCode = errorCode;
    }

    @Override
    public int getEventType() { return 1; }
    public long getDnsTimeUs() { return dnsTimeUs; }
    /**
     * For example, a start of 1,000,000 µs and a lookup of 35,000 µs give an end of 1,035,000 µs.
     */
    public long getEndTimeUs() { return startTimeUs + dnsTimeUs; }
    public String getHostName() { return hostName; }
    public int[] getIps() { return ips; }
    public int getErrorCode() { return errorCode; }
    public NetState getNetState() { return netState; }

    /** The CNAME chain; a lookup without one lists the host itself. */
    public List getCNames() {
        // The fallback is a new list on each call, so changes to it are lost; a set chain is
        // returned as the stored list itself.
        return cnames != null ? cnames : new ArrayList<String>(Arrays.asList(hostName));
    }

    public void setCnames(String[] names) {
        // The array is copied into a new list; null clears the chain and brings back the host-only
        // fallback.
        cnames = names == null ? null : new ArrayList<String>(Arrays.asList(names));
    }
}
