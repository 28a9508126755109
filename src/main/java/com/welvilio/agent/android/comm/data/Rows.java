/*
 * Builds the rows used in uploads: keys makes the header array once per type, and values walks
 * that header to pull each field from a record in the same order.
 */
package com.welvilio.agent.android.comm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/** Upload rows: a header row of keys, then one row of values per record, in the key order. */
final class Rows {
    static JSONArray keys(String... keys) {
        return new JSONArray(Arrays.asList(keys));
    }

    static JSONArray values(JSONArray keys, JSONObject record) {
        JSONArray row = new JSONArray();
        for (int i = 0; i < keys.length(); i++) {
            // A key the record lacks still takes a slot, so every value keeps its header position.
            row.put(record.opt(keys.optString(i)));
        }
        return row;
    }
}
