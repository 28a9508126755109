// Stand-in for the Tencent IM SDK's emoticon element (no registry serves it).
package com.tencent;

public class TIMFaceElem extends TIMElem {
    private byte[] data;
    private int index;
    public TIMFaceElem() { super(TIMElemType.Face); }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
}
