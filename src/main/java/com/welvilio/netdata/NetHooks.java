/*
 * Static entry points the native hooks call; each packs its arguments into an event object and
 * returns what NetCollector answers for it.
 */
package com.welvilio.netdata;

import com.welvilio.net.format.DnsEventData;
import com.welvilio.net.format.SocketEventData;

/** Where the native network hooks deliver what they capture. */
public final class NetHooks {
    /**
     * Reading this field loads NetDataHandlerHolder, creating the shared handler when NetHooks is
     * initialized.
     */
    static final NetDataHandler dataHandler = NetDataHandlerHolder.INSTANCE;

    /** Called by the native hooks for every DNS lookup. */
    public static boolean onDnsEvent(int type, int pid, int tid, long startSec, long startUsec, long endSec, long endUsec,
                                     String hostname, int[] ip, int errCode, String errMsg) {
        // Native code finds these methods by name and signature, so renaming them or changing a
        // parameter breaks the hooks.
        return NetCollector.recordDns(new DnsEventData(type, pid, tid, startSec, startUsec, endSec, endUsec, hostname, ip,
                errCode, errMsg));
    }

    /** Called by the native hooks for every socket event. */
    public static boolean onSocketEvent(int type, int pid, int tid, int socketId, long startSec, long startUsec, long endSec,
                                        long endUsec, int localIp, int localPort, int remoteIp, int remotePort, int errCode,
                                        byte[] content) {
        return NetCollector.recordSocket(new SocketEventData(type, pid, tid, socketId, startSec, startUsec, endSec, endUsec,
                localIp, localPort, remoteIp, remotePort, errCode, content));
    }
}
