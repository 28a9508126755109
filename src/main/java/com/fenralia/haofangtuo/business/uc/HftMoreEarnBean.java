/*
 * Wraps a list of HftMoreEarnInfo entries so the whole list can be passed between Android
 * components as a Parcelable. writeToParcel writes that one typed list, and CREATOR rebuilds the
 * wrapper through the protected Parcel constructor, which reads it back.
 */
package com.fenralia.haofangtuo.business.uc;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftMoreEarnBean extends BaseModel implements Parcelable {

    private ArrayList<HftMoreEarnInfo> list;

    public HftMoreEarnBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    protected HftMoreEarnBean(Parcel in) {
        // Each element is rebuilt through HftMoreEarnInfo.CREATOR, so the element format must
        // match what writeTypedList produced on the writing side.
        list = in.createTypedArrayList(HftMoreEarnInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Creator<HftMoreEarnBean> CREATOR = new Creator<HftMoreEarnBean>() {
        @Override
        public HftMoreEarnBean createFromParcel(Parcel in) {
            return new HftMoreEarnBean(in);
        }

        @Override
        public HftMoreEarnBean[] newArray(int size) {
            return new HftMoreEarnBean[size];
        }
    };

    public ArrayList<HftMoreEarnInfo> getList() {
        return list;
    }

    public void setList(ArrayList<HftMoreEarnInfo> list) {
        this.list = list;
    }
}
