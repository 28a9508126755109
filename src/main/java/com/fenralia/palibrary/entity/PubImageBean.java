/*
 * A plain bean for one uploaded image, holding its key, file extension and an int cover flag, with
 * accessors and no logic of its own; the flag stays 0 until a setter changes it.
 */
package com.fenralia.palibrary.entity;

/**
 * 已上传的图片: key, 扩展名, 是否封面(1 是).
 */
public class PubImageBean extends BaseBean {
    private String sImageKey;
    private String sImageExt;
    private int iCoverStatus;

    public String getsImageKey() {
        return sImageKey;
    }

    public void setsImageKey(String sImageKey) {
        this.sImageKey = sImageKey;
    }

    public String getsImageExt() {
        return sImageExt;
    }

    public void setsImageExt(String sImageExt) {
        this.sImageExt = sImageExt;
    }

    public int getiCoverStatus() {
        return iCoverStatus;
    }

    public void setiCoverStatus(int iCoverStatus) {
        this.iCoverStatus = iCoverStatus;
    }
}
