/*
 * Carries an account's status code and title, plus a money amount in three forms (int, formatted
 * string and unit), and moves them both through fastjson, using the @JSONField names on the
 * accessors, and through Android Parcels. writeToParcel and the private Parcel constructor must
 * handle the five fields in the same order with the same types: int, String, int, String, String.
 * CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

public class SmallAccountInfo extends BaseBean implements Parcelable {
    private int iStatus;// 状态码（int类型）
    private String sStatusTitle;// 状态码描述
    private int iMoney;// 金额（int类型）
    private String sMoney;// 金额（格式化类型）
    private String sMoneyUnit;// 金额单位

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field on only one
     * side shifts every later read and corrupts the rebuilt object.
     */
    private SmallAccountInfo(Parcel in) {
        iStatus = in.readInt();
        sStatusTitle = in.readString();
        iMoney = in.readInt();
        sMoney = in.readString();
        sMoneyUnit = in.readString();
    }

    /**
     * Public no-arg constructor for building an instance through its setters, which fastjson
     * needs.
     */
    public SmallAccountInfo() {
    }

    @JSONField(name = "status")
    public int getiStatus() {
        return iStatus;
    }

    @JSONField(name = "status")
    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatusTitle() {
        return sStatusTitle;
    }

    public void setsStatusTitle(String sStatusTitle) {
        this.sStatusTitle = sStatusTitle;
    }

    @JSONField(name = "money_int")
    public int getiMoney() {
        return iMoney;
    }

    @JSONField(name = "money_int")
    public void setiMoney(int iMoney) {
        this.iMoney = iMoney;
    }

    @JSONField(name = "money_float")
    public String getsMoney() {
        return sMoney;
    }

    @JSONField(name = "money_float")
    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    @JSONField(name = "money_unit")
    public String getsMoneyUnit() {
        return sMoneyUnit;
    }

    @JSONField(name = "money_unit")
    public void setsMoneyUnit(String sMoneyUnit) {
        this.sMoneyUnit = sMoneyUnit;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iStatus);
        dest.writeString(sStatusTitle);
        dest.writeInt(iMoney);
        dest.writeString(sMoney);
        dest.writeString(sMoneyUnit);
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
}
