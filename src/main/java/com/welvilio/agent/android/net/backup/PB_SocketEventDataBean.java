/*
 * Setter-only holder for one socket event: start and end split into seconds and microseconds
 * parts, error code, process and thread ids, type, content bytes, local and remote address and
 * port, and mS.
 */
package com.welvilio.agent.android.net.backup;

/** A raw socket event as saved. */
public class PB_SocketEventDataBean {
    private long mStartSec, mStartUsec, mEndSec, mEndUsec;
    /**
     * Addresses are held as plain ints, each with its own port field.
     */
    private int mErrCode, mPid, mTid, mType, mLocalIP, mLocalPort, mRemoteIp, mRemotePort, mS;
    /**
     * The content array is stored as given, not copied.
     */
    private byte[] mContent;

    public void setmStartSec(long v) { mStartSec = v; }
    public void setmStartUsec(long v) { mStartUsec = v; }
    public void setmEndSec(long v) { mEndSec = v; }
    public void setmEndUsec(long v) { mEndUsec = v; }
    public void setmErrCode(int v) { mErrCode = v; }
    public void setmPid(int v) { mPid = v; }
    public void setmTid(int v) { mTid = v; }
    public void setmType(int v) { mType = v; }
    public void setmContent(byte[] v) { mContent = v; }
    public void setmLocalIP(int v) { mLocalIP = v; }
    public void setmLocalPort(int v) { mLocalPort = v; }
    public void setmRemoteIp(int v) { mRemoteIp = v; }
    public void setmRemotePort(int v) { mRemotePort = v; }
    public void setmS(int v) { mS = v; }
}
