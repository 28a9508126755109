/*
 * Describes a traced thread by id and name. KEYS holds the two short serialized names in row
 * order, and getThreadInfoValues turns a record keyed by them into a matching value row.
 */
package com.welvilio.agent.android.comm.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

/** A thread seen while methods were traced. */
public class ThreadInfoBean {
    public static final JSONArray KEYS = Rows.keys("id", "n");
    @SerializedName("id") public long mId;
    @SerializedName("n") public String mName;

    public static JSONArray getThreadInfoValues(JSONObject record) {
        return Rows.values(KEYS, record);
    }
}
