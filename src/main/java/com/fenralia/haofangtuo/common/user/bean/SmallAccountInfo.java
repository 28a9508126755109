/*
 * Holds a small account summary nested inside HftUserInfo: a status code and title, and an amount
 * kept as money_int, money_float and money_unit. fastjson fills it through the @JSONField keys,
 * and it travels inside the user's Parcel through the private Parcel constructor and
 * writeToParcel, which must keep the same field order. equals compares values through the
 * null-to-empty getters.
 */
package com.fenralia.haofangtuo.common.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SmallAccountInfo extends BaseModel implements Parcelable{
    @JSONField(name = "status")
    private int iStatus;
    private String sStatusTitle;

    @JSONField(name = "money_int")
    private int iMoney;
    @JSONField(name = "money_float")
    private String sMoney;
    @JSONField(name = "money_unit")
    private String sMoneyUnit;

    public SmallAccountInfo() {
    }

    /**
     * Private, so a Parcel turns into an instance only through CREATOR; the reads follow the write
     * order in writeToParcel.
     */
    private SmallAccountInfo(Parcel in) {
        this.iStatus = in.readInt();
        this.sStatusTitle = in.readString();
        this.iMoney = in.readInt();
        this.sMoney = in.readString();
        this.sMoneyUnit = in.readString();
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatusTitle() {
        return sStatusTitle == null ? "" : sStatusTitle;
    }

    public void setsStatusTitle(String sStatusTitle) {
        this.sStatusTitle = sStatusTitle;
    }

    public int getiMoney() {
        return iMoney;
    }

    public void setiMoney(int iMoney) {
        this.iMoney = iMoney;
    }

    public String getsMoney() {
        return sMoney == null ? "" : sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    public String getsMoneyUnit() {
        return sMoneyUnit == null ? "" : sMoneyUnit;
    }

    public void setsMoneyUnit(String sMoneyUnit) {
        this.sMoneyUnit = sMoneyUnit;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false before any cast.
        if (!(o instanceof SmallAccountInfo)) return false;
        SmallAccountInfo userInfo = (SmallAccountInfo) o;
        if(this == userInfo) return true;
        // Strings are compared through the getters, so null and "" count as equal: a title of null
        // matches a title of "", and no NullPointerException arises.
        return  this.getiStatus() == userInfo.getiStatus()
                && this.getsStatusTitle().equals(userInfo.getsStatusTitle())
                &&this.getiMoney() == userInfo.getiMoney()
                && this.getsMoney().equals(userInfo.getsMoney())
                && this.getsMoneyUnit().equals(userInfo.getsMoneyUnit());
    }

    public static final Creator<SmallAccountInfo> CREATOR = new Creator<SmallAccountInfo>() {
        @Override
        public SmallAccountInfo createFromParcel(Parcel in) {
            return new SmallAccountInfo(in);
        }

        @Override
        public SmallAccountInfo[] newArray(int size) {
            return new SmallAccountInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iStatus);
        dest.writeString(this.sStatusTitle);
        dest.writeInt(this.iMoney);
        dest.writeString(this.sMoney);
        dest.writeString(this.sMoneyUnit);
    }
}
