/*
 * Body of the configuration request, serialized under the short names in the annotations. It
 * carries device and network state, whether this is a retry, the last exit time and two raw lists
 * of kept crashes.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;
import com.welvilio.agent.android.comm.data.DeviceStateInfoBean;
import com.welvilio.agent.android.comm.data.NetStateInfoBean;

import java.util.List;

/** Asks the collector for the agent's configuration; carries crashes kept from earlier runs. */
public class ConfigRequestBean {
    @SerializedName("ds") public DeviceStateInfoBean mDeviceStateInfo;
    @SerializedName("ns") public NetStateInfoBean mNetStateInfo;
    @SerializedName("rt") public boolean mIsRetry;
    @SerializedName("let") public long mLastExitTime;
    @SerializedName("cl") public List mCrashLog;
    @SerializedName("cc") public List mCustomCrash;
}
