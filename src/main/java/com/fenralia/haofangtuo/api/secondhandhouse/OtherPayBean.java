/*
 * Pairs an integer amount with a payment time string and passes the pair between Android
 * components as a Parcelable. writeToParcel writes the int and then the string, and the Parcel
 * constructor reads them in that same order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class OtherPayBean extends BaseModel implements Parcelable {
    /*
    amountMoney : 146
    pay_time : 23
    */

    private int amountMoney;
    private String pay_time;

    public int getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(int amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public OtherPayBean() {
    }


    /**
     * The read order must mirror writeToParcel: first the int, then the string.
     */
    protected OtherPayBean(Parcel in) {
        amountMoney = in.readInt();
        pay_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amountMoney);
        dest.writeString(pay_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherPayBean> CREATOR = new Creator<OtherPayBean>() {
        @Override
        public OtherPayBean createFromParcel(Parcel in) {
            return new OtherPayBean(in);
        }

        @Override
        public OtherPayBean[] newArray(int size) {
            return new OtherPayBean[size];
        }
    };
}
