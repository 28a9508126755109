/*
 * Carries the metadata returned for an uploaded file: extension, key, height, width and size. The
 * getters and setters keep the field names' type prefixes.
 */
package com.fenralia.haofangtuo.common.http;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 文件上传结果
 */
public class UploadResult extends BaseEntity {

    private String sExt;
    private String sKey;
    private int iHeight;
    private int iSize;
    private int iWidth;

    public String getsExt() { return sExt; }
    public void setsExt(String sExt) { this.sExt = sExt; }
    public String getsKey() { return sKey; }
    public void setsKey(String sKey) { this.sKey = sKey; }
    public int getiHeight() { return iHeight; }
    public void setiHeight(int iHeight) { this.iHeight = iHeight; }
    public int getiSize() { return iSize; }
    public void setiSize(int iSize) { this.iSize = iSize; }
    public int getiWidth() { return iWidth; }
    public void setiWidth(int iWidth) { this.iWidth = iWidth; }
}
