/*
 * Result of one request: a numeric type, the url, a message, the parsed JSON and a
 * BaseReceivePacket, each set separately by whoever handles the reply.
 */
package com.pingan.jar.http;

import org.json.JSONObject;

/**
 * 一次请求的结果: type 为 0 表示成功, 否则为错误码或本地异常类型
 */
public class Response {

    /**
     * Defaults to 0, so a Response whose type was never set reads as success.
     */
    private int type;
    private String url;
    private String message;
    private JSONObject jsonObject;
    private BaseReceivePacket baseReceivePacket;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public BaseReceivePacket getBaseReceivePacket() {
        return baseReceivePacket;
    }

    public void setBaseReceivePacket(BaseReceivePacket baseReceivePacket) {
        this.baseReceivePacket = baseReceivePacket;
    }
}
