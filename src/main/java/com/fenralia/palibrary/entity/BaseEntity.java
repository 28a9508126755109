/*
 * Holds a numeric result code and a message, the shared envelope that the typed entity classes
 * extend with a data field. A code of zero counts as success, and the default code is the local
 * error value.
 */
package com.fenralia.palibrary.entity;

public class BaseEntity {
    public static final int STATUS_LOCAL_ERRORCODE = -1;
    public static final String STATUS_LOCAL_ERROR = "error";
    protected int code = STATUS_LOCAL_ERRORCODE;
    protected String msg;

    public BaseEntity() {
    }

    /**
     * String.valueOf turns a null msg into the text "null". The code stays at the local error
     * value, so isOk returns false until setCode(0) is called.
     */
    public BaseEntity(String msg) {
        code = STATUS_LOCAL_ERRORCODE;
        this.msg = String.valueOf(msg);
    }

    public BaseEntity(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseEntity [code=" + code + ", msg=" + msg + "]";
    }

}
