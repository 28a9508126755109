// Stand-in for the Tencent IM SDK's custom data element (no registry serves it).
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc;
    public TIMCustomElem() { super(TIMElemType.Custom); }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
