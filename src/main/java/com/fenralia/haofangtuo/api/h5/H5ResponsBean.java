/*
 * Wraps a result made of an int code, an error message, a method name and an H5UploadBean payload.
 * The getters and setters copy nothing, so getData returns the stored object itself.
 */
package com.fenralia.haofangtuo.api.h5;

public class H5ResponsBean {
    private int code;
    private H5UploadBean data;
    private String errmsg;
    private String methodname;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public H5UploadBean getData() {
        return data;
    }

    public void setData(H5UploadBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }
}
