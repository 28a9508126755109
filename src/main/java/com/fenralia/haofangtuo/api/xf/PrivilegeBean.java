/*
 * Holds eleven plain fields (sLouPanName, iLouPanId, id, sName, sBao, iBeginTime, iEndTime, iPay,
 * sPayUnit, iApplyNum, iStatus) and carries them between Android components through a Parcel.
 * writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor reached
 * through CREATOR reads them back in that same sequence. The no-argument constructor and the
 * setters fill instances everywhere else.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivilegeBean implements Parcelable {

    private String sLouPanName;
    private int iLouPanId;
    private int id;
    private String sName;
    private String sBao;
    private int iBeginTime;
    private int iEndTime;
    private int iPay;
    private String sPayUnit;
    private int iApplyNum;
    private int iStatus;

    public PrivilegeBean() {
    }

    /**
     * Fields are read by position, so this order must match writeToParcel exactly. Both methods
     * put iPay and sPayUnit before iEndTime, which is not the declaration order. Moving one read
     * would shift every later value; for example, iEndTime would receive iPay's int, and the
     * string read could land on int bytes.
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

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is reported.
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

    /**
     * Parcelable needs this public static CREATOR. The framework calls createFromParcel to rebuild
     * one instance and newArray to size a typed array.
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

    public String getsLouPanName() {
        return sLouPanName;
    }

    public void setsLouPanName(String sLouPanName) {
        this.sLouPanName = sLouPanName;
    }

    public int getiLouPanId() {
        return iLouPanId;
    }

    public void setiLouPanId(int iLouPanId) {
        this.iLouPanId = iLouPanId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsBao() {
        return sBao;
    }

    public void setsBao(String sBao) {
        this.sBao = sBao;
    }

    public int getiBeginTime() {
        return iBeginTime;
    }

    public void setiBeginTime(int iBeginTime) {
        this.iBeginTime = iBeginTime;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public int getiPay() {
        return iPay;
    }

    public void setiPay(int iPay) {
        this.iPay = iPay;
    }

    public String getsPayUnit() {
        return sPayUnit;
    }

    public void setsPayUnit(String sPayUnit) {
        this.sPayUnit = sPayUnit;
    }

    public int getiApplyNum() {
        return iApplyNum;
    }

    public void setiApplyNum(int iApplyNum) {
        this.iApplyNum = iApplyNum;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus){
        this.iStatus = iStatus;
    }
}
