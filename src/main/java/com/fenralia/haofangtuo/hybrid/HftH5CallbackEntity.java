/*
 * Holds a bridge callback's code, message and data; the defaults already describe success, so
 * callers only set fields for failures or data.
 */
package com.fenralia.haofangtuo.hybrid;

/**
 * JS桥回调给H5的结果: code 0 成功, msg, data.
 */
public class HftH5CallbackEntity {
    private int code = 0;
    private String msg = "success";
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
