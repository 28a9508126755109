/*
 * A plain snapshot of free and total memory and free disk in kilobytes, battery level and root
 * state.
 */
package com.welvilio.agent.android.comm.data;

/** The device's state when a record was made. */
public class DeviceStateInfoBean {
    public long mFreeMemoryKb;
    public long mTotalMemoryKb;
    public long mFreeDiskKb;
    public int mBatteryLevel;
    public boolean mIsRooted;
}
