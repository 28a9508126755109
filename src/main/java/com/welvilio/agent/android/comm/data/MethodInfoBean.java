/*
 * One method run; KEYS holds its four JSON names in field order, and getMethodInfoValues passes
 * KEYS and a record to Rows.values.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

/** One traced method run: "View/method", its thread and its start and end in microseconds. */
public class MethodInfoBean {
    public static final JSONArray KEYS = Rows.keys("n", "st", "et", "tid");
    @SerializedName("n") public String mName;
    @SerializedName("st") public long mStartTimeUs;
    @SerializedName("et") public long mEndTimeUs;
    /**
     * A long, the same type Java uses for thread IDs.
     */
    @SerializedName("tid") public long mThreadId;

    public static JSONArray getMethodInfoValues(JSONObject record) {
        return Rows.values(KEYS, record);
    }
}
