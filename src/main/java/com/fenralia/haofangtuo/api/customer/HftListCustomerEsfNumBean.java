/*
 * Holds four list counters that fastjson binds from the all_total, matched_total,
 * recommended_total and signed_total keys. writeToParcel writes the same four ints in one fixed
 * order, and the private Parcel constructor reads them back in that order.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @description: 客源管理 列表二手房数量
 * @file: com.fenralia.haofangtuo.api.customer
 */

public class HftListCustomerEsfNumBean extends BaseModel implements Parcelable {

    /**
     * Each counter is stored exactly as parsed. allTotal is not computed from the other three, and
     * nothing here checks that they add up.
     */
    @JSONField(name = "all_total")
    private int allTotal;
    @JSONField(name = "matched_total")
    private int matchedTotal;
    @JSONField(name = "recommended_total")
    private int recommendedTotal;
    @JSONField(name = "signed_total")
    private int signedTotal;

    public HftListCustomerEsfNumBean() {
    }


    /**
     * Reads the four ints in the order writeToParcel writes them. Because every field is an int, a
     * swapped order raises no error; it just shows each count under the wrong field.
     */
    private HftListCustomerEsfNumBean(Parcel in) {
        allTotal = in.readInt();
        matchedTotal = in.readInt();
        recommendedTotal = in.readInt();
        signedTotal = in.readInt();
    }
    public int getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public int getMatchedTotal() {
        return matchedTotal;
    }

    public void setMatchedTotal(int matchedTotal) {
        this.matchedTotal = matchedTotal;
    }

    public int getRecommendedTotal() {
        return recommendedTotal;
    }

    public void setRecommendedTotal(int recommendedTotal) {
        this.recommendedTotal = recommendedTotal;
    }

    public int getSignedTotal() {
        return signedTotal;
    }

    public void setSignedTotal(int signedTotal) {
        this.signedTotal = signedTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(allTotal);
        dest.writeInt(matchedTotal);
        dest.writeInt(recommendedTotal);
        dest.writeInt(signedTotal);
    }

    /**
     * Android uses this public static field to unparcel the object. It is the only caller of the
     * private constructor.
     */
    public static final Parcelable.Creator<HftListCustomerEsfNumBean> CREATOR = new Parcelable.Creator<HftListCustomerEsfNumBean>() {
        @Override
        public HftListCustomerEsfNumBean createFromParcel(Parcel source) {
            return new HftListCustomerEsfNumBean(source);
        }

        @Override
        public HftListCustomerEsfNumBean[] newArray(int size) {
            return new HftListCustomerEsfNumBean[size];
        }
    };
}
