/*
 * Holds no data but implements Parcelable, so it can be put into an Intent or Bundle. The write
 * and the read are both empty, so every copy that comes out is a new, blank instance.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RentHouseDetailMapBean implements Parcelable {

    public RentHouseDetailMapBean() {
    }

    /**
     * Must stay in step with writeToParcel: neither one touches any bytes.
     */
    protected RentHouseDetailMapBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RentHouseDetailMapBean> CREATOR = new Creator<RentHouseDetailMapBean>() {
        @Override
        public RentHouseDetailMapBean createFromParcel(Parcel in) {
            return new RentHouseDetailMapBean(in);
        }

        @Override
        public RentHouseDetailMapBean[] newArray(int size) {
            return new RentHouseDetailMapBean[size];
        }
    };
}
