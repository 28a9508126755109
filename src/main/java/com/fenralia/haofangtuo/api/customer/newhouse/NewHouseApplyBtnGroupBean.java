/*
 * Holds the four strings that HouseBaoBeiListBean carries in its apply_btn_group field. For
 * parcelling, they are written in declaration order and read back in that same order.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseApplyBtnGroupBean extends BaseModel implements Parcelable {

    private String see;
    private String pledged;
    private String subscription;
    private String signing;

    public NewHouseApplyBtnGroupBean() {
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them. Every slot is a string, so
     * swapping two reads would put one value into another field without any error.
     */
    protected NewHouseApplyBtnGroupBean(Parcel in) {
        see = in.readString();
        pledged = in.readString();
        subscription = in.readString();
        signing = in.readString();
    }

    /**
     * readParcelable in HouseBaoBeiListBean rebuilds this object through this CREATOR.
     */
    public static final Creator<NewHouseApplyBtnGroupBean> CREATOR = new Creator<NewHouseApplyBtnGroupBean>() {
        @Override
        public NewHouseApplyBtnGroupBean createFromParcel(Parcel in) {
            return new NewHouseApplyBtnGroupBean(in);
        }

        @Override
        public NewHouseApplyBtnGroupBean[] newArray(int size) {
            return new NewHouseApplyBtnGroupBean[size];
        }
    };

    public String getSee() {
        return see;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public String getPledged() {
        return pledged;
    }

    public void setPledged(String pledged) {
        this.pledged = pledged;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    public String getSigning() {
        return signing;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString stores null as its own marker, so a null field reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(see);
        dest.writeString(pledged);
        dest.writeString(subscription);
        dest.writeString(signing);
    }
}
