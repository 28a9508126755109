/*
 * A plain record of one crash, ANR or caught error: versions, device state, user trail, logcat,
 * other threads and the error itself. For an ANR, mAnrLog holds the system's details.
 */
package com.welvilio.agent.android.comm.data;

import java.util.List;

/** A crash, ANR or caught error as kept and sent by the agent. */
public class CrashLogBean {
    public long mCrashTime;
    public String mCrashId;
    public String mAppVersion;
    public String mSdkVersion;
    public String mLastAppVersion;
    public int mAccessMode;
    public DeviceStateInfoBean mDeviceStateInfo;
    /** The user's steps (pages and clicks) before the crash, oldest first. */
    public List<String> mCrashTrail;
    public String mLogcatInfo;
    public List<OtherThreadBean> mOtherThreadsInfo;
    public ANRLogBean mAnrLog;
    public String mCausedBy;
    public String mErrorName;
    public String mErrorDump;
    public long mThreadId;
    public String mThreadName;

    @Override
    public String toString() {
        // Shows only the ID, error name, cause and trail; dumps, logcat, device state and threads
        // are left out.
        return "CrashLogBean{" + mCrashId + ", " + mErrorName + ", causedBy=" + mCausedBy + ", trail=" + mCrashTrail + "}";
    }
}
