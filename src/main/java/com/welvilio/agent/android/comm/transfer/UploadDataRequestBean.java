/*
 * Upload body sent under udr: the list of periods under d, a flag for action results and the app's
 * traffic use under tu.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One upload: the recorded periods and the traffic the app used. */
public class UploadDataRequestBean {
    @SerializedName("d") public List mUploadDatas;
    @SerializedName("har") public boolean mHasActionResult;
    @SerializedName("tu") public long mTrafficUsage;
}
