/*
 * Value object for one socket event from the native hooks, built by NetHooks.onSocketEvent in the
 * constructor's argument order. The type field says which event it is, and the getters return the
 * fields unchanged.
 */
package com.welvilio.net.format;

/** A socket event the native hooks saw: connect, send, receive, close, TLS steps (by type). */
public final class SocketEventData {
    /**
     * Times come as whole seconds plus a microsecond part, like DnsEventData.
     */
    private final long start_sec, start_usec, end_sec, end_usec;
    /**
     * Addresses are kept as the ints the hooks pass, with no conversion.
     */
    private final int type, pid, tid, socketId, localIP, localPort, remoteIP, remotePort, errCode;
    /**
     * Stored without a copy; later writes to the passed array show through getContent.
     */
    private final byte[] content;
    /**
     * Starts false; the only field that can change.
     */
    private boolean background;

    /**
     * The argument order differs from DnsEventData: socketId comes before the times, and the
     * addresses come after them.
     */
    public SocketEventData(int type, int pid, int tid, int socketId, long start_sec, long start_usec, long end_sec,
                           long end_usec, int localIP, int localPort, int remoteIP, int remotePort, int errCode,
                           byte[] content) {
        this.type = type;
        this.pid = pid;
        this.tid = tid;
        this.socketId = socketId;
        this.start_sec = start_sec;
        this.start_usec = start_usec;
        this.end_sec = end_sec;
        this.end_usec = end_usec;
        this.localIP = localIP;
        this.localPort = localPort;
        this.remoteIP = remoteIP;
        this.remotePort = remotePort;
        this.errCode = errCode;
        this.content = content;
    }

    public long getStart_sec() { return start_sec; }
    public long getStart_usec() { return start_usec; }
    public long getEnd_sec() { return end_sec; }
    public long getEnd_usec() { return end_usec; }
    public int getType() { return type; }
    public int getPid() { return pid; }
    public int getTid() { return tid; }
    public int getSocketId() { return socketId; }
    public int getLocalIP() { return localIP; }
    public int getLocalPort() { return localPort; }
    public int getRemoteIP() { return remoteIP; }
    public int getRemotePort() { return remotePort; }
    public int getErrCode() { return errCode; }
    public byte[] getContent() { return content; }
    public boolean isBackground() { return background; }
    public void setBackground(boolean b) { background = b; }
}
