/*
 * Sent as h in every SDKRequestBean, serialized under at, dip, di and sv, with the device IP held
 * as a long.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;
import com.welvilio.agent.android.comm.data.DeviceInfoBean;

/** Header of every request to the collector. */
public class SDKProtoHeaderBean {
    @SerializedName("at") public String mApplicationToken;
    @SerializedName("dip") public long mDeviceIp;
    @SerializedName("di") public DeviceInfoBean mDeviceInfo;
    @SerializedName("sv") public String mSdkVersion;
}
