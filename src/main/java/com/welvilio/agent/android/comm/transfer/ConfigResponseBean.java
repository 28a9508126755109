/*
 * Configuration the collector returns, read through the short names in the annotations. No field
 * has an initializer, so a key missing from the answer leaves false, 0 or null.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The agent's configuration as the collector sends it. */
public class ConfigResponseBean {
    /**
     * nt also appears in the upload answer, where it starts true; here a missing nt reads as
     * false.
     */
    @SerializedName("nt") public boolean mNeedTrace;
    @SerializedName("rc") public int mResponseCode;
    @SerializedName("rol") public int mRateOfLaunch;
    @SerializedName("rolvt") public long mRateOfLaunchValidTime;
    @SerializedName("ncc") public int mNextConfigCycle;
    @SerializedName("csth") public int mCrashSaveTimeoutHour;
    @SerializedName("odm") public boolean mOpenDataMerge;
    @SerializedName("sl") public boolean mSystemLogcat;
    @SerializedName("mc") public List<String> mModulesControl;
    @SerializedName("gia") public String mGetIpAddress;
    @SerializedName("dk") public String mDeviceKey;
    @SerializedName("pa") public String mPingAddress;
    @SerializedName("dip") public long mDeviceIp;
    @SerializedName("mt") public long mMonitorTime;
    /**
     * A JSON array under dbc fills this int array; it stays null when the key is absent.
     */
    @SerializedName("dbc") public int[] mDataBackCycleSec;
    @SerializedName("dsa") public String mDataServerAddress;
    @SerializedName("smi") public String mStatmainId;
    @SerializedName("ctt") public int mCrashTrailThreshold;
    @SerializedName("oct") public boolean mOpenCrashThread;
    @SerializedName("dst") public int mDataSaveThresholdMb;
    @SerializedName("itt") public int mInteractThresholdTimeMs;
    @SerializedName("lt") public int mLagThreshold;
    @SerializedName("hlt") public int mH5LoadTime;
    @SerializedName("hfp") public float mH5FirstPaintTime;
}
