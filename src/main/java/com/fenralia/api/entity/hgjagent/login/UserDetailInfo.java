/*
 * Serializable record of one int ID and five strings. Each getter returns its field and each
 * setter stores its argument with no checks. Because the serialVersionUID is fixed, adding fields
 * keeps older serialized data readable, but changing a field's type does not.
 */
package com.fenralia.api.entity.hgjagent.login;

import java.io.Serializable;

public class UserDetailInfo implements Serializable {

    private static final long serialVersionUID = -8840737686248585040L;
    /**
     * Being a primitive int, this reads 0 when never set, while the five String fields read null.
     */
    private int     iAutoID;
    private String  sAddr;
    private String  sComName;
    private String  sServiceArea;
    private String  sStaff;
    private String  sTel;

    public int getiAutoID() {
        return iAutoID;
    }

    public String getsAddr() {
        return sAddr;
    }

    public String getsComName() {
        return sComName;
    }

    public String getsServiceArea() {
        return sServiceArea;
    }

    public String getsStaff() {
        return sStaff;
    }

    public String getsTel() {
        return sTel;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public void setsAddr(String sAddr) {
        this.sAddr = sAddr;
    }

    public void setsComName(String sComName) {
        this.sComName = sComName;
    }

    public void setsServiceArea(String sServiceArea) {
        this.sServiceArea = sServiceArea;
    }

    public void setsStaff(String sStaff) {
        this.sStaff = sStaff;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }
}
