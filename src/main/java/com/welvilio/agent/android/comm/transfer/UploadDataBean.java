/*
 * One upload period: statmain id, monitor and config monitor times, a crash log, activity and
 * interaction results, and raw lists of custom crashes, logs, events, activities, net results and
 * web view crashes and results, each under a short key.
 */
package com.welvilio.agent.android.comm.transfer;

import com.google.gson.annotations.SerializedName;
import com.welvilio.agent.android.comm.data.ActivityResultBean;
import com.welvilio.agent.android.comm.data.CrashLogBean;
import com.welvilio.agent.android.comm.data.InteractResultBean;

import java.util.List;

/** What the agent recorded in one upload period. */
public class UploadDataBean {
    @SerializedName("si") public String mStatmainId;
    @SerializedName("mt") public long mMonitorTime;
    @SerializedName("cmt") public long mConfigMonitorTime;
    @SerializedName("ci") public CrashLogBean mCrashLog;
    /**
     * Raw lists, so Gson writes each element by its runtime class.
     */
    @SerializedName("dci") public List mCustomCrashLogs;
    @SerializedName("dl") public List mCustomLogs;
    @SerializedName("ar") public ActivityResultBean mActivityResult;
    @SerializedName("i") public InteractResultBean mInstractResult;
    @SerializedName("s") public List mCustomEventResult;
    @SerializedName("aar") public List mCustomActivityResult;
    @SerializedName("nr") public List mNetResult;
    @SerializedName("wc") public List mWebviewCrashs;
    @SerializedName("wr") public List mWebviewResult;

    @Override
    public String toString() {
        // Compact JSON from a new Gson each call; Gson leaves out null fields by default.
        return new com.google.gson.Gson().toJson(this);
    }
}
