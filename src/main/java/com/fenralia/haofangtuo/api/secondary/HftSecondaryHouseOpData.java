/*
 * Wraps one HftSecondaryHouse together with two counts kept as strings, and passes the bundle
 * between Android components as a Parcelable. writeToParcel writes the two counts and then the
 * house, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 二手房查看房源状态列表data
 */

public class HftSecondaryHouseOpData extends BaseModel implements Parcelable{

    private String filterCount;
    private String totalCount;
    private HftSecondaryHouse house;


    protected HftSecondaryHouseOpData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        // readValue needs a class loader that can find HftSecondaryHouse to rebuild it; it returns
        // Object, hence the cast, and yields null when null was written.
        house = (HftSecondaryHouse) in.readValue(HftSecondaryHouse.class.getClassLoader());
    }

    public static final Creator<HftSecondaryHouseOpData> CREATOR = new Creator<HftSecondaryHouseOpData>() {
        @Override
        public HftSecondaryHouseOpData createFromParcel(Parcel in) {
            return new HftSecondaryHouseOpData(in);
        }

        @Override
        public HftSecondaryHouseOpData[] newArray(int size) {
            return new HftSecondaryHouseOpData[size];
        }
    };

    public HftSecondaryHouseOpData() {
    }

    public String getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(String filterCount) {
        this.filterCount = filterCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public HftSecondaryHouse getHouse() {
        return house;
    }

    public void setHouse(HftSecondaryHouse house) {
        this.house = house;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        // writeValue tags the value's type before writing it, which lets a null house pass through
        // and lets readValue in the constructor choose how to decode it.
        dest.writeValue(house);
    }

    @Override
    public String toString() {
        return "HftSecondaryHouseOpData{" +
                "filterCount='" + filterCount + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", house=" + house +
                '}';
    }
}
