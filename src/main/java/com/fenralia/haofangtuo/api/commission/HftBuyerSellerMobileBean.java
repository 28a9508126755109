/*
 * Holds the seller and buyer phone numbers of a closed deal and passes them between Android
 * components as a Parcelable. The JSON keys seller_phone and buyer_phone are bound on the setters,
 * so they govern parsing into this object. The Parcel round trip writes and reads the seller
 * first, then the buyer.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description:参与交易成交用户手机号实体bean
 */
public class HftBuyerSellerMobileBean implements Parcelable {

    private String sSellerPhone;//	.	string(手机号)	卖家手机号
    private String sBuyerPhone;//	.	string(手机号)	买家手机号

    public String getsSellerPhone() {
        return sSellerPhone;
    }
    @JSONField(name = "seller_phone")
    public void setsSellerPhone(String sSellerPhone) {
        this.sSellerPhone = sSellerPhone;
    }

    public String getsBuyerPhone() {
        return sBuyerPhone;
    }
    @JSONField(name = "buyer_phone")
    public void setsBuyerPhone(String sBuyerPhone) {
        this.sBuyerPhone = sBuyerPhone;
    }

    /**
     * This text is for debugging only; nothing here parses it back.
     */
    @Override
    public String toString() {
        return "HftCommissionBean{" +
                "sSellerPhone=" + sSellerPhone +
                ", sBuyerPhone='" + sBuyerPhone + '\'' +
                '}';
    }

    public HftBuyerSellerMobileBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seller is written before the buyer, and the protected constructor reads in the same
        // order; swapping either side would exchange the two numbers.
        dest.writeString(this.sSellerPhone);
        dest.writeString(this.sBuyerPhone);
    }

    protected HftBuyerSellerMobileBean(Parcel in) {
        this.sSellerPhone = in.readString();
        this.sBuyerPhone = in.readString();
    }

    public static final Creator<HftBuyerSellerMobileBean> CREATOR = new Creator<HftBuyerSellerMobileBean>() {
        @Override
        public HftBuyerSellerMobileBean createFromParcel(Parcel source) {
            return new HftBuyerSellerMobileBean(source);
        }

        @Override
        public HftBuyerSellerMobileBean[] newArray(int size) {
            return new HftBuyerSellerMobileBean[size];
        }
    };
}
