/*
 * Carries the bound-card list together with an amount and an account status, as parsed from JSON
 * and passed through a Parcel. The cards list comes from the JSON key aList. iMoney holds the raw
 * amount, while sMoney and sMoneyUnit hold its formatted text and unit. Parceling writes and reads
 * the seven fields in one fixed order that differs from their declaration order.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 绑定返回的银行卡列表
 */

public class BindBankCardBean implements Parcelable {

    /**
     * 银行卡列表
     */
    @JSONField(name = "aList")
    private ArrayList<PubBankInfo> cards;

    /**
     * 额度
     */
    private int iMoney;

    /**
     * 金额单位
     */
    private String sMoneyUnit;

    /**
     * 格式化过后额度
     */
    private String sMoney;

    /**
     * 账户状态
     */
    private int iStatus;

    private String sStatusTitle;
    private int    iTotal;

    public BindBankCardBean() {
    }

    /**
     * Order must match writeToParcel: cards, iStatus, iTotal, sStatusTitle, iMoney, sMoney,
     * sMoneyUnit. createTypedArrayList rebuilds each card through PubBankInfo.CREATOR and gives
     * null when a null list was written.
     */
    protected BindBankCardBean(Parcel in) {
        cards = in.createTypedArrayList(PubBankInfo.CREATOR);
        iStatus = in.readInt();
        iTotal = in.readInt();
        sStatusTitle = in.readString();
        iMoney = in.readInt();
        sMoney = in.readString();
        sMoneyUnit = in.readString();
    }

    public static final Creator<BindBankCardBean> CREATOR = new Creator<BindBankCardBean>() {
        @Override
        public BindBankCardBean createFromParcel(Parcel in) {
            return new BindBankCardBean(in);
        }

        @Override
        public BindBankCardBean[] newArray(int size) {
            return new BindBankCardBean[size];
        }
    };

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public String getsMoneyUnit() {
        return sMoneyUnit;
    }

    public void setsMoneyUnit(String sMoneyUnit) {
        this.sMoneyUnit = sMoneyUnit;
    }

    public ArrayList<PubBankInfo> getCards() {
        return cards;
    }

    public void setCards(ArrayList<PubBankInfo> cards) {
        this.cards = cards;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsStatusTitle() {
        return sStatusTitle;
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
        return sMoney;
    }

    public void setsMoney(String sMoney) {
        this.sMoney = sMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count, or -1 for a null list, then each PubBankInfo's
        // own writeToParcel output. The read side relies on that count to know how many cards
        // follow.
        dest.writeTypedList(cards);
        dest.writeInt(iStatus);
        dest.writeInt(iTotal);
        dest.writeString(sStatusTitle);
        dest.writeInt(iMoney);
        dest.writeString(sMoney);
        dest.writeString(sMoneyUnit);
    }

}
