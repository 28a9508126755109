/*
 * Setter-only holder for one DNS event: start and end each split into a seconds part and a
 * microseconds part, error code and message, process and thread ids, type, host name and an int
 * array of addresses.
 */
package com.welvilio.agent.android.net.backup;

/** A raw DNS event as saved. */
public class PB_DnsEventDataBean {
    private long mStartSec, mStartUsec, mEndSec, mEndUsec;
    private int mErrCode, mPid, mTid, mType;
    private String mErrMsg, mHostname;
    private int[] mIp;

    public void setmStartSec(long v) { mStartSec = v; }
    public void setmStartUsec(long v) { mStartUsec = v; }
    public void setmEndSec(long v) { mEndSec = v; }
    public void setmEndUsec(long v) { mEndUsec = v; }
    public void setmErrCode(int v) { mErrCode = v; }
    public void setmErrMsg(String v) { mErrMsg = v; }
    public void setmHostname(String v) { mHostname = v; }
    public void setmIp(int[] v) { mIp = v; }
    public void setmPid(int v) { mPid = v; }
    public void setmTid(int v) { mTid = v; }
    public void setmType(int v) { mType = v; }
}
