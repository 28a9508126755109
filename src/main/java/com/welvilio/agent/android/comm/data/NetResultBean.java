/*
 * One network request as the agent reports it. KEYS and the fields list the same 32 JSON names in
 * the same order, and getNetResultValues passes KEYS and a record to Rows.values.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** One network request of the app: socket, timings in microseconds, sizes, headers and result. */
public class NetResultBean {
    public static final JSONArray KEYS = Rows.keys("sid", "lip", "lp", "tip", "tp", "dt", "ct", "sslt", "bg", "st", "et",
            "rqt", "rst", "dlt", "rqs", "rss", "rqh", "rqhg", "rsh", "rshg", "ru", "pt", "ns", "ei", "sei", "mt", "ld",
            "wv", "mi", "kv", "cna", "lcn");
    @SerializedName("sid") public int mSocketId;
    @SerializedName("lip") public long mLocalIp;
    @SerializedName("lp") public int mLocalPort;
    @SerializedName("tip") public long mTargetIp;
    @SerializedName("tp") public int mTargetPort;
    /**
     * Durations are int microseconds, which hold at most 2,147,483,647 µs, about 35.8 minutes.
     */
    @SerializedName("dt") public int mDnsTimeUs;
    @SerializedName("ct") public int mConnectTimeUs;
    @SerializedName("sslt") public int mSslTimeUs;
    @SerializedName("bg") public boolean mIsBackground;
    /**
     * Start and end times are long microseconds, unlike the int durations.
     */
    @SerializedName("st") public long mStartTimeUs;
    @SerializedName("et") public long mEndTimeUs;
    @SerializedName("rqt") public int mRequestTimeUs;
    @SerializedName("rst") public int mResponseTimeUs;
    @SerializedName("dlt") public int mDownloadTimeUs;
    @SerializedName("rqs") public int mRequestDataSize;
    @SerializedName("rss") public int mResponseDataSize;
    @SerializedName("rqh") public String mRequestHeader;
    @SerializedName("rqhg") public String mRequestHeaderGuid;
    @SerializedName("rsh") public String mResponseHeader;
    @SerializedName("rshg") public String mResponseHeaderGuid;
    @SerializedName("ru") public String mRequestUrl;
    @SerializedName("pt") public int mProtocolType;
    @SerializedName("ns") public NetStateInfoBean mNetStateInfo;
    @SerializedName("ei") public int mErrorId;
    @SerializedName("sei") public int mSubErrorId;
    @SerializedName("mt") public String mMimeType;
    @SerializedName("ld") public String mDeviceLocalDns;
    @SerializedName("wv") public boolean mIsWebview;
    @SerializedName("mi") public String mMemberId;
    @SerializedName("kv") public String mKeyValue;
    /**
     * A raw List, so the compiler does not check its element type.
     */
    @SerializedName("cna") public List mCNameArray;
    @SerializedName("lcn") public String mLastCName;

    public static JSONArray getNetResultValues(JSONObject record) {
        return Rows.values(KEYS, record);
    }
}
