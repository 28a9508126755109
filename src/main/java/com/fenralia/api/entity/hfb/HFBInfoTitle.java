/*
 * Display text for the home screen, carried as seven strings in a Parcelable: the overall title,
 * the equity and cash section titles, the equity amount and use titles, a transfer-out name and a
 * customer service phone. writeToParcel and the protected Parcel constructor handle the strings in
 * the same order, and CREATOR connects that constructor to the framework.
 */
package com.fenralia.api.entity.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ hfb首页描述
 */
public class HFBInfoTitle implements Parcelable {
    /** 首页理财资金名称 */
    private String sHfbTitle;
    /** 权益模块标题 */
    private String sEquityTitle;
    /** 现金模块标题 */
    private String sCashTitle;
    /** 权益金额标题 */
    private String sEquityAmountTitle;
    /** 权益使用标题 */
    private String sUseEquityTitle;
    /** 转出钱款名称 */
    private String sTransOutName;
    /** 客服电话 */
    private String sCustomerServicePhone;

    public HFBInfoTitle() {

    }

    /**
     * All seven fields are strings, so a mismatch with the order in writeToParcel raises no error;
     * values simply land in the wrong fields. Nulls come back as null.
     */
    protected HFBInfoTitle(Parcel in) {
        this.sHfbTitle = in.readString();
        this.sEquityTitle = in.readString();
        this.sCashTitle = in.readString();
        this.sEquityAmountTitle = in.readString();
        this.sUseEquityTitle = in.readString();
        this.sTransOutName = in.readString();
        this.sCustomerServicePhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getsCashTitle() {
        return sCashTitle;
    }

    /**
     * Returns the stored value exactly, with no formatting or validation of the number.
     */
    public String getsCustomerServicePhone() {
        return sCustomerServicePhone;
    }

    public String getsEquityAmountTitle() {
        return sEquityAmountTitle;
    }

    public String getsEquityTitle() {
        return sEquityTitle;
    }

    public String getsHfbTitle() {
        return sHfbTitle;
    }

    public String getsTransOutName() {
        return sTransOutName;
    }

    public String getsUseEquityTitle() {
        return sUseEquityTitle;
    }

    public void setsCashTitle(String sCashTitle) {
        this.sCashTitle = sCashTitle;
    }

    public void setsCustomerServicePhone(String sCustomerServicePhone) {
        this.sCustomerServicePhone = sCustomerServicePhone;
    }

    public void setsEquityAmountTitle(String sEquityAmountTitle) {
        this.sEquityAmountTitle = sEquityAmountTitle;
    }

    public void setsEquityTitle(String sEquityTitle) {
        this.sEquityTitle = sEquityTitle;
    }

    public void setsHfbTitle(String sHfbTitle) {
        this.sHfbTitle = sHfbTitle;
    }

    public void setsTransOutName(String sTransOutName) {
        this.sTransOutName = sTransOutName;
    }

    public void setsUseEquityTitle(String sUseEquityTitle) {
        this.sUseEquityTitle = sUseEquityTitle;
    }

    /**
     * Same order as the Parcel constructor: title, equity title, cash title, equity amount title,
     * use title, transfer-out name, phone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sHfbTitle);
        dest.writeString(this.sEquityTitle);
        dest.writeString(this.sCashTitle);
        dest.writeString(this.sEquityAmountTitle);
        dest.writeString(this.sUseEquityTitle);
        dest.writeString(this.sTransOutName);
        dest.writeString(this.sCustomerServicePhone);
    }

    /**
     * Public, static and named CREATOR so that the framework can find it when reading an
     * HFBInfoTitle back from a parcel.
     */
    public static final Parcelable.Creator<HFBInfoTitle> CREATOR = new Parcelable.Creator<HFBInfoTitle>() {
        public HFBInfoTitle createFromParcel(Parcel source) {
            return new HFBInfoTitle(source);
        }

        public HFBInfoTitle[] newArray(int size) {
            return new HFBInfoTitle[size];
        }
    };
}
