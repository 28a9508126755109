/*
 * Represents one supervision payment entry: an integer amount and a date kept as a string, which
 * the sample above shows to be digits without formatting. It travels as a Parcelable, int first
 * and string second, and is the element type of the supervision list in ReguPayListBean.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReguPayItemBean extends BaseModel implements Parcelable {
    /**
     * supervision_amount : 0
     * supervision_date : 11000
     */

    private int supervision_amount;
    /**
     * Kept as a string, so no date parsing or validation happens in this class.
     */
    private String supervision_date;

    public int getSupervision_amount() {
        return supervision_amount;
    }

    public void setSupervision_amount(int supervision_amount) {
        this.supervision_amount = supervision_amount;
    }

    public String getSupervision_date() {
        return supervision_date;
    }

    public void setSupervision_date(String supervision_date) {
        this.supervision_date = supervision_date;
    }

    public ReguPayItemBean() {
    }


    /**
     * Reads the amount and then the date, matching the write order. ReguPayListBean rebuilds lists
     * of these through CREATOR, so this order also shapes every element in such a list.
     */
    protected ReguPayItemBean(Parcel in) {
        supervision_amount = in.readInt();
        supervision_date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must also be made in the Parcel constructor above.
        dest.writeInt(supervision_amount);
        dest.writeString(supervision_date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReguPayItemBean> CREATOR = new Creator<ReguPayItemBean>() {
        @Override
        public ReguPayItemBean createFromParcel(Parcel in) {
            return new ReguPayItemBean(in);
        }

        @Override
        public ReguPayItemBean[] newArray(int size) {
            return new ReguPayItemBean[size];
        }
    };
}
