// Stand-in for the Gotye chat SDK's parser for dictation results (no registry serves it): joins the words of an iFlytek "ws/cw/w" result.
package com.gotye.api;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            // an unreadable result contributes no text
        }
        return text.toString();
    }
}
