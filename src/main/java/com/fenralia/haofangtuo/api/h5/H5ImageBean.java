/*
 * Holds four string values behind plain getters and setters with no checks or logic; any field
 * that is never set stays null.
 */
package com.fenralia.haofangtuo.api.h5;

public class H5ImageBean {
    /**
     * The fields have package access, so classes in this package can read and write them without
     * going through the accessors.
     */
    String sExt;
    String sFilename;
    String sKey;
    String originPath;

    public String getsExt() {
        return sExt;
    }

    public void setsExt(String sExt) {
        this.sExt = sExt;
    }

    public String getsFilename() {
        return sFilename;
    }

    public void setsFilename(String sFilename) {
        this.sFilename = sFilename;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

}
