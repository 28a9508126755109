/*
 * Carries one record with a LouPan name and id, several strings and int values, and moves it
 * through Android Parcels. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them: sLouPanName, iLouPanId, id, sName, sBao, iBeginTime, iPay, sPayUnit, iEndTime,
 * iApplyNum, iStatus. The CREATOR calls that constructor, so it is the only path back from a
 * Parcel.
 */
package com.fenralia.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivilegeBean implements Parcelable {
    private int id;
    private String sLouPanName;
    private int iLouPanId;
    private String sName;
    private String sBao;
    /**
     * iBeginTime and iEndTime are plain ints with no range checks in this class.
     */
    private int iBeginTime;
    private int iPay;
    private String sPayUnit;
    private int iEndTime;
    private int iApplyNum;
    private int iStatus;


    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; leaves
     * every field at 0 or null.
     */
    public PrivilegeBean(){}

    /**
     * Read order differs from declaration order, with sLouPanName before id. Adding or moving a
     * field needs the same change in writeToParcel, or every later value lands in the wrong field.
     */
    protected PrivilegeBean(Parcel in) {
        sLouPanName = in.readString();
        iLouPanId = in.readInt();
        id = in.readInt();
        sName = in.readString();
        sBao = in.readString();
        iBeginTime = in.readInt();
        iPay = in.readInt();
        sPayUnit = in.readString();
        iEndTime = in.readInt();
        iApplyNum = in.readInt();
        iStatus = in.readInt();
    }


    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; it delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<PrivilegeBean> CREATOR = new Creator<PrivilegeBean>() {
        @Override
        public PrivilegeBean createFromParcel(Parcel in) {
            return new PrivilegeBean(in);
        }

        @Override
        public PrivilegeBean[] newArray(int size) {
            return new PrivilegeBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getiApplyNum() {
        return iApplyNum;
    }

    public int getiBeginTime() {
        return iBeginTime;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public int getiLouPanId() {
        return iLouPanId;
    }

    public int getiPay() {
        return iPay;
    }

    public int getiStatus() {
        return iStatus;
    }

    public String getsBao() {
        return sBao;
    }

    public String getsLouPanName() {
        return sLouPanName;
    }

    public String getsName() {
        return sName;
    }

    public String getsPayUnit() {
        return sPayUnit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setiApplyNum(int iApplyNum) {
        this.iApplyNum = iApplyNum;
    }

    public void setiBeginTime(int iBeginTime) {
        this.iBeginTime = iBeginTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public void setiLouPanId(int iLouPanId) {
        this.iLouPanId = iLouPanId;
    }

    public void setiPay(int iPay) {
        this.iPay = iPay;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public void setsBao(String sBao) {
        this.sBao = sBao;
    }

    public void setsLouPanName(String sLouPanName) {
        this.sLouPanName = sLouPanName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsPayUnit(String sPayUnit) {
        this.sPayUnit = sPayUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sLouPanName);
        dest.writeInt(iLouPanId);
        dest.writeInt(id);
        dest.writeString(sName);
        dest.writeString(sBao);
        dest.writeInt(iBeginTime);
        dest.writeInt(iPay);
        dest.writeString(sPayUnit);
        dest.writeInt(iEndTime);
        dest.writeInt(iApplyNum);
        dest.writeInt(iStatus);
    }
}
