/*
 * Describes one commission order entry and moves it between Android components as a Parcelable, so
 * lists of these can sit inside HftCommissionData. Each JSON key is bound on its setter, which is
 * where parsing puts values; the getters carry no annotation. The three int states and five
 * strings are flattened and restored in one interleaved order that both Parcel methods share.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HftCommissionBean implements Parcelable {

    /**
     * The ids, the date and the price are kept as the strings received, so no numeric parsing or
     * rounding happens in this class; callers needing arithmetic must convert them.
     */
    private String sCommissionOrderId;//.	整型(数值)	佣金订单id
    private String sDate;//..	string(时间：2015-12-03 12:01:32)	时间
    /**
     * The state fields, including iPayState, are plain ints with no validation: any code from the
     * payload is stored unchanged, and an absent key leaves 0.
     */
    private int iDiscountCommissionState;//..	整型(数值)	优惠佣金状态：0无优惠1有优惠
    private String sDiscountCommissionDescription;//.	string	优惠佣金说明
    private int iAgentType;//.	整型(数值)	代理状态：0非代理1买方代理2卖方代理
    private String sCommissionPrice;//	number	佣金价格
    private String sCommissionIntroduce;//	String	佣金单条介绍
    private int iPayState;//	int	支付状态：0：待支付；1：已支付；2：已关闭

    public String getsCommissionOrderId() {
        return sCommissionOrderId;
    }
    @JSONField(name = "commission_order_id")
    public void setsCommissionOrderId(String sCommissionOrderId) {
        this.sCommissionOrderId = sCommissionOrderId;
    }

    public String getsDate() {
        return sDate;
    }
    @JSONField(name = "date")
    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public int getiDiscountCommissionState() {
        return iDiscountCommissionState;
    }

    @JSONField(name = "discount_commission_state")
    public void setiDiscountCommissionState(int iDiscountCommissionState) {
        this.iDiscountCommissionState = iDiscountCommissionState;
    }

    public String getsDiscountCommissionDescription() {
        return sDiscountCommissionDescription;
    }

    /**
     * This is bound to the key discount_commission_discription exactly as spelled, so the setter
     * only receives data when the payload uses that key.
     */
    @JSONField(name = "discount_commission_discription")
    public void setsDiscountCommissionDescription(String sDiscountCommissionDescription) {
        this.sDiscountCommissionDescription = sDiscountCommissionDescription;
    }

    public int getiAgentType() {
        return iAgentType;
    }

    @JSONField(name = "agent_type")
    public void setiAgentType(int iAgentType) {
        this.iAgentType = iAgentType;
    }

    public String getsCommissionPrice() {
        return sCommissionPrice;
    }
    @JSONField(name = "commission_price")
    public void setsCommissionPrice(String sCommissionPrice) {
        this.sCommissionPrice = sCommissionPrice;
    }

    public String getsCommissionIntroduce() {
        return sCommissionIntroduce;
    }
    @JSONField(name = "commission_introduce")
    public void setsCommissionIntroduce(String sCommissionIntroduce) {
        this.sCommissionIntroduce = sCommissionIntroduce;
    }

    public int getiPayState() {
        return iPayState;
    }
    @JSONField(name = "pay_state")
    public void setiPayState(int iPayState) {
        this.iPayState = iPayState;
    }

    /**
     * This is debug text: some values are wrapped in single quotes and others are not, so it is
     * not meant to be parsed back.
     */
    @Override
    public String toString() {
        return "HftCommissionBean{" +
                "sCommissionOrderId=" + sCommissionOrderId +
                ", sDate='" + sDate + '\'' +
                ", iDiscountCommissionState='" + iDiscountCommissionState + '\'' +
                ", sDiscountCommissionDescription='" + sDiscountCommissionDescription + '\'' +
                ", iAgentType='" + iAgentType + '\'' +
                ", sCommissionPrice='" + sCommissionPrice + '\'' +
                ", sCommissionIntroduce='" + sCommissionIntroduce + '\'' +
                ", iPayState=" + iPayState +
                '}';
    }

    public HftCommissionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, string, int, string, int, string, string, int. The constructor must
        // read the same types in the same sequence, because a readInt at a string position would
        // consume that string's length prefix and shift every later field.
        dest.writeString(this.sCommissionOrderId);
        dest.writeString(this.sDate);
        dest.writeInt(this.iDiscountCommissionState);
        dest.writeString(this.sDiscountCommissionDescription);
        dest.writeInt(this.iAgentType);
        dest.writeString(this.sCommissionPrice);
        dest.writeString(this.sCommissionIntroduce);
        dest.writeInt(this.iPayState);
    }

    protected HftCommissionBean(Parcel in) {
        this.sCommissionOrderId = in.readString();
        this.sDate = in.readString();
        this.iDiscountCommissionState = in.readInt();
        this.sDiscountCommissionDescription = in.readString();
        this.iAgentType = in.readInt();
        this.sCommissionPrice = in.readString();
        this.sCommissionIntroduce = in.readString();
        this.iPayState = in.readInt();
    }

    public static final Creator<HftCommissionBean> CREATOR = new Creator<HftCommissionBean>() {
        @Override
        public HftCommissionBean createFromParcel(Parcel source) {
            return new HftCommissionBean(source);
        }

        @Override
        public HftCommissionBean[] newArray(int size) {
            return new HftCommissionBean[size];
        }
    };
}
