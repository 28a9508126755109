/*
 * One memory/CPU sample; KEYS lists its JSON names in field order, and getMemoryCpuInfoValues
 * passes KEYS and a record to Rows.values.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

/** A memory and CPU sample taken while methods were traced. */
public class MemoryCpuInfoBean {
    public static final JSONArray KEYS = Rows.keys("st", "m", "c");
    @SerializedName("st") public long mStartTimeUs;
    @SerializedName("m") public long mMemoryKb;
    @SerializedName("c") public double mCpuUsage;

    public static JSONArray getMemoryCpuInfoValues(JSONObject record) {
        return Rows.values(KEYS, record);
    }
}
