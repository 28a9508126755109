/*
 * One push setting made of a name string and an int type code, with accessor names that keep the s
 * and i prefixes, as in getsPushName and getiType.
 */
package com.fenralia.haofangtuo.api.configdata;

public class PushSettingItem {
    private String sPushName;
    private int iType;

    public String getsPushName() {
        return sPushName;
    }

    public void setsPushName(String sPushName) {
        this.sPushName = sPushName;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }
}
