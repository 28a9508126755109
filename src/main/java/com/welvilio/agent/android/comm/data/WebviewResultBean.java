/*
 * Holds one page load's timing record under short serialized names, and turns a JSON record keyed
 * by those names into an upload row. KEYS lists the sixteen names in field order, so the header
 * row and each value row line up by position.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** A web page load and its timings in microseconds. */
public class WebviewResultBean {
    /**
     * Reordering this list reorders every row built from it; a name with no key in the record
     * gives an empty slot in that column.
     */
    public static final JSONArray KEYS = Rows.keys("st", "et", "wn", "fp", "ul", "rd", "ca", "dn", "cn", "rq", "rs", "dl",
            "pr", "ru", "rds", "we");
    @SerializedName("st") public long mStartTimeUs;
    @SerializedName("et") public long mEndTimeUs;
    @SerializedName("wn") public String mWebviewName;
    @SerializedName("fp") public int mFirstPaintTimeUs;
    @SerializedName("ul") public int mUnloadTimeUs;
    @SerializedName("rd") public int mRedirectTimeUs;
    @SerializedName("ca") public int mCacheTimeUs;
    @SerializedName("dn") public int mDnsTimeUs;
    @SerializedName("cn") public int mConnectTimeUs;
    @SerializedName("rq") public int mRequestTimeUs;
    @SerializedName("rs") public int mResponseTimeUs;
    @SerializedName("dl") public int mDomLoadingTimeUs;
    @SerializedName("pr") public int mPageRenderingTimeUs;
    @SerializedName("ru") public String mRequestUrl;
    @SerializedName("rds") public int mResponseDataSize;
    /**
     * Whatever the record holds under we goes into the row as it is, not spread into columns.
     */
    @SerializedName("we") public List mWebViewElements;

    public static JSONArray getWebViewResultValues(JSONObject record) {
        return Rows.values(KEYS, record);
    }
}
