/*
 * Holds a reply's code, message and data and writes them out as one JSON object with toJson.
 */
package com.fenralia.haofangtuo.hybrid;

import com.alibaba.fastjson.JSON;

/**
 * 回传给H5的结果: code 0 成功, message, data.
 */
public class H5Reply {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** JSON text for the page; data built with org.json keeps its own form. */
    public String toJson() {
        Object d = data;
        // org.json values already print as JSON and are embedded as they are; null data writes a
        // literal null; anything else goes through fastjson.
        String dataJson = d == null ? "null"
                : (d instanceof org.json.JSONObject || d instanceof org.json.JSONArray) ? d.toString() : JSON.toJSONString(d);
        // The message is JSON-quoted, so code 0, message ok and no data give
        // {"code":0,"message":"ok","data":null}.
        return "{\"code\":" + code + ",\"message\":" + JSON.toJSONString(message) + ",\"data\":" + dataJson + "}";
    }
}
