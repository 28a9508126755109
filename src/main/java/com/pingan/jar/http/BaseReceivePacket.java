/*
 * Base for parsed server replies, holding the return code, message text, request url and raw
 * result string as plain fields filled through setters.
 */
package com.pingan.jar.http;

/**
 * 接口返回数据包基类: 返回码、提示信息与请求地址
 */
public class BaseReceivePacket {

    private String code;
    private String message;
    private String url;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
