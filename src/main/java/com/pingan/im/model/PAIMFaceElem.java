/*
 * Face message element carrying an index and optional raw bytes. The constructor sets the
 * inherited type to PAIMElemType.Face.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMElemType;

/**
 * 表情消息节点
 */
public class PAIMFaceElem extends PAIMElem {

    private byte[] data;
    private int index;

    public PAIMFaceElem() {
        type = PAIMElemType.Face;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
