/*
 * Uses the same short names as ActionActivityResultBean, with "lt" for the load time in place of
 * the quit flag.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

/** A page's name and its start and end in microseconds. */
public class ActivityResultBean {
    @SerializedName("n") public String mActivityName;
    @SerializedName("st") public long mStartTimeUs;
    @SerializedName("et") public long mEndTimeUs;
    @SerializedName("lt") public long mLoadTimeUs;
}
