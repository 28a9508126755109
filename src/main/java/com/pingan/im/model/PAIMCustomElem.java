/*
 * Custom message element holding raw bytes and a description string. The constructor tags it with
 * PAIMElemType.Custom in the inherited type field.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;

/**
 * 自定义消息节点：数据与描述（直播命令以描述区分）
 */
public class PAIMCustomElem extends PAIMElem {

    private byte[] data;
    private String desc;

    public PAIMCustomElem() {
        type = PAIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
