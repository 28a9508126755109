/*
 * Home-screen account data: a user id, a password-set flag held as an int, a list of HFBInfoIncome
 * records and a list of CardInfo records, carried between Android components as a Parcelable.
 * writeToParcel writes the two ints and then each list behind its own presence byte. The protected
 * Parcel constructor, reached through CREATOR, reads the same sequence back.
 */
package com.fenralia.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @ hfb首页信息
 */
public class HFBInfo implements Parcelable {
    /** userId */
    private int iUserId;
    /** 是否设置的交易密码 */
    private int iIsSetPwd;
    /** 收益信息 */
    private ArrayList<HFBInfoIncome> finances;
    /** 关联银行卡信息 */
    private ArrayList<CardInfo> cards;

    public HFBInfo() {

    }

    /**
     * Reads two ints, then a flag byte plus list for finances, then a flag byte plus list for
     * cards. The order must mirror writeToParcel, or the flag bytes are read from the wrong data.
     */
    protected HFBInfo(Parcel in) {
        this.iUserId = in.readInt();
        this.iIsSetPwd = in.readInt();
        if (in.readByte() == 0x01) {
            finances = new ArrayList<HFBInfoIncome>();
            in.readList(finances, HFBInfoIncome.class.getClassLoader());
        } else {
            finances = null;
        }
        if (in.readByte() == 0x01) {
            cards = new ArrayList<CardInfo>();
            // Uses CardInfo's class loader to rebuild each card element read from the parcel.
            in.readList(cards, CardInfo.class.getClassLoader());
        } else {
            cards = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<CardInfo> getCards() {
        return cards;
    }

    public ArrayList<HFBInfoIncome> getFinances() {
        return finances;
    }

    public int getiIsSetPwd() {
        return iIsSetPwd;
    }

    public int getiUserId() {
        return iUserId;
    }

    /**
     * True only when iIsSetPwd is exactly 1; 0, 2 or any other value counts as not set.
     */
    public boolean isSetPwd() {
        return this.iIsSetPwd == 1;
    }

    public void setCards(ArrayList<CardInfo> cards) {
        this.cards = cards;
    }

    public void setFinances(ArrayList<HFBInfoIncome> finances) {
        this.finances = finances;
    }

    public void setiIsSetPwd(int iIsSetPwd) {
        this.iIsSetPwd = iIsSetPwd;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * Writes both ints and then, for each list, 0x00 when it is null or 0x01 followed by the list.
     * Two lists each written as null cost just two bytes after the ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iUserId);
        dest.writeInt(this.iIsSetPwd);
        if (finances == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(finances);
        }
        if (cards == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(cards);
        }
    }

    public static final Parcelable.Creator<HFBInfo> CREATOR = new Parcelable.Creator<HFBInfo>() {
        public HFBInfo createFromParcel(Parcel source) {
            return new HFBInfo(source);
        }

        public HFBInfo[] newArray(int size) {
            return new HFBInfo[size];
        }
    };

}
