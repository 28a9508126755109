// Stand-in for the Baidu Location SDK's request options (no registry serves it).
package com.baidu.location;

public class LocationClientOption {
    String coorType, addrType;
    boolean openGps, needAddress, needPoiList;
    public void setCoorType(String t) { coorType = t; }
    public void setAddrType(String t) { addrType = t; }
    public void setOpenGps(boolean b) { openGps = b; }
    public void setIsNeedAddress(boolean b) { needAddress = b; }
    public void setIsNeedLocationPoiList(boolean b) { needPoiList = b; }
}
