/*
 * Gson writes these fields under the short names given, so those names, not the field names, form
 * the JSON.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

/** A page named by the app's own page events; mIsQuit marks the page the app was left from. */
public class ActionActivityResultBean {
    @SerializedName("n") public String mActivityName;
    @SerializedName("st") public long mStartTimeUs;
    @SerializedName("et") public long mEndTimeUs;
    @SerializedName("q") public boolean mIsQuit;
}
