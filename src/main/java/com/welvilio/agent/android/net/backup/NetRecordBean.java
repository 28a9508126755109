/*
 * Setters fill the type and the matching DNS or socket message; nothing here ties the type to the
 * message that is set.
 */
package com.welvilio.agent.android.net.backup;

/** A saved raw net event: 0 DNS, 1 socket. */
public class NetRecordBean {
    private int mType;
    private PB_DnsEventDataBean mDnsMsg;
    private PB_SocketEventDataBean mSocketMsg;

    public void setmType(int type) { mType = type; }
    public void setmDnsMsg(PB_DnsEventDataBean msg) { mDnsMsg = msg; }
    public void setmSocketMsg(PB_SocketEventDataBean msg) { mSocketMsg = msg; }
}
