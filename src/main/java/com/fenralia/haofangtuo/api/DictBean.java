/*
 * Plain pair of an integer id and a string value, read and written only through its getters and
 * setters.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class DictBean extends BaseModel {

    private int iID;

    private String sValue;


    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }
}
