// Stand-in for the Tencent IM SDK's location element (no registry serves it).
package com.tencent;

public class TIMLocationElem extends TIMElem {
    private String desc;
    private double latitude, longitude;
    public TIMLocationElem() { super(TIMElemType.Location); }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }
}
