/*
 * File message element: name, local path, uuid and size in plain setters, plus the SDK TIMFileElem
 * it is built from. The constructor is package-private, so only code in com.pingan.im.model can
 * create one, and it fixes the type to PAIMElemType.File.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;
import com.tencent.TIMFileElem;

/**
 * 文件消息节点
 */
public class PAIMFileElem extends PAIMElem {

    /** the received SDK element this node was made from */
    private final TIMFileElem fileElem;
    private String fileName;
    private String filePath;
    private String uuid;
    private long fileSize;

    PAIMFileElem(TIMFileElem fileElem) {
        type = PAIMElemType.File;
        this.fileElem = fileElem;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
