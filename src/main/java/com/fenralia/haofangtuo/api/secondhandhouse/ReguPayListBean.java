/*
 * Groups a completion date stored as a long with an ArrayList of ReguPayItemBean supervision
 * entries. It is parcelled by writing the long and then the typed list, whose elements are written
 * and read by ReguPayItemBean's own parcel methods through its CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ReguPayListBean extends BaseModel implements Parcelable {
    /**
     * complete_date : 0
     * supervision_list : [{"supervision_amount":0,"supervision_date":"11000"}]
     */

    private long complete_date;
    private ArrayList<ReguPayItemBean> supervision_list;

    public long getComplete_date() {
        return complete_date;
    }

    public void setComplete_date(long complete_date) {
        this.complete_date = complete_date;
    }

    public ArrayList<ReguPayItemBean> getSupervision_list() {
        return supervision_list;
    }

    public void setSupervision_list(ArrayList<ReguPayItemBean> supervision_list) {
        this.supervision_list = supervision_list;
    }

    public ReguPayListBean() {
    }

    protected ReguPayListBean(Parcel in) {
        complete_date = in.readLong();
        // Each element is rebuilt by ReguPayItemBean.CREATOR. A list written as null is restored
        // as null, so getSupervision_list can return null after a round trip.
        supervision_list = in.createTypedArrayList(ReguPayItemBean.CREATOR);
    }

    public static final Creator<ReguPayListBean> CREATOR = new Creator<ReguPayListBean>() {
        @Override
        public ReguPayListBean createFromParcel(Parcel in) {
            return new ReguPayListBean(in);
        }

        @Override
        public ReguPayListBean[] newArray(int size) {
            return new ReguPayListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(complete_date);
        // writeTypedList writes the count followed by each element. The Parcel constructor reads
        // in this order: long first, then the list.
        dest.writeTypedList(supervision_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
