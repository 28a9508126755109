/*
 * Wraps a commission summary, holding buyer, seller and earned amounts as strings, together with a
 * total count and a list of HftCommissionBean entries, and passes it all through a Parcel in one
 * piece. The three amounts are bound to JSON keys on their setters, while total and list have no
 * annotation. The list is flattened with writeTypedList, so each entry goes through
 * HftCommissionBean's own writeToParcel and comes back through its CREATOR.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class HftCommissionData implements Parcelable {

    private String sBuyerCommission;//	.	number	佣金金额
    private String sSellerCommission;//	.	number	交易中
    private String sEarnCommission;//.	number	已获佣金

    /**
     * total is stored as supplied and never derived from list.size(); this class does not keep the
     * two in step.
     */
    private int total;//.	整型(数值)	订单总条数
    private ArrayList<HftCommissionBean> list;

    public String getsBuyerCommission() {
        return sBuyerCommission;
    }
    @JSONField(name = "buyer_commission")
    public void setsBuyerCommission(String sBuyerCommission) {
        this.sBuyerCommission = sBuyerCommission;
    }

    public String getsSellerCommission() {
        return sSellerCommission;
    }
    @JSONField(name = "seller_commission")
    public void setsSellerCommission(String sSellerCommission) {
        this.sSellerCommission = sSellerCommission;
    }

    public String getsEarnCommission() {
        return sEarnCommission;
    }
    @JSONField(name = "earn_commission")
    public void setsEarnCommission(String sEarnCommission) {
        this.sEarnCommission = sEarnCommission;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<HftCommissionBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftCommissionBean> list) {
        this.list = list;
    }
    @Override
    public String toString() {
        return "HftCommissionData{" +
                "sBuyerCommission='" + sBuyerCommission + '\'' +
                ", sSellerCommission='" + sSellerCommission + '\'' +
                ", sEarnCommission=" + sEarnCommission +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    public HftCommissionData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sBuyerCommission);
        dest.writeString(this.sSellerCommission);
        dest.writeString(this.sEarnCommission);
        dest.writeInt(this.total);
        // A null list is written as a -1 count, and createTypedArrayList then returns null, so an
        // unset list stays null after the round trip instead of becoming empty.
        dest.writeTypedList(list);
    }

    protected HftCommissionData(Parcel in) {
        this.sBuyerCommission = in.readString();
        this.sSellerCommission = in.readString();
        this.sEarnCommission = in.readString();
        this.total = in.readInt();
        this.list = in.createTypedArrayList(HftCommissionBean.CREATOR);
    }

    public static final Creator<HftCommissionData> CREATOR = new Creator<HftCommissionData>() {
        public HftCommissionData createFromParcel(Parcel source) {
            return new HftCommissionData(source);
        }

        public HftCommissionData[] newArray(int size) {
            return new HftCommissionData[size];
        }
    };

    /**
     * This static accessor returns the same CREATOR instance, for callers that look it up through
     * a method.
     */
    public static Parcelable.Creator<HftCommissionData> getCREATOR() {
        return CREATOR;
    }
}
