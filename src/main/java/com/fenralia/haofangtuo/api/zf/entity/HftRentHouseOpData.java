/*
 * Holds two count strings and one nested HftZfHouseOp and parcels them together. writeToParcel
 * writes filterCount, totalCount, then house as a nested Parcelable; the protected constructor,
 * reached through CREATOR, reads them in the same order. The nested read needs HftZfHouseOp's
 * class loader to rebuild the house object.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class HftRentHouseOpData extends BaseBean implements Parcelable {

    private String filterCount;
    private String totalCount;
    private HftZfHouseOp house;

    public String getFilterCount() {
        return filterCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public HftZfHouseOp getHouse() {
        return house;
    }

    public void setFilterCount(String filterCount) {
        this.filterCount = filterCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setHouse(HftZfHouseOp house) {
        this.house = house;
    }

    public HftRentHouseOpData() {}

    protected HftRentHouseOpData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        // readParcelable returns null when writeParcelable was given a null house, so an unset
        // house survives the round trip.
        house = in.readParcelable(HftZfHouseOp.class.getClassLoader());
    }

    public static final Creator<HftRentHouseOpData> CREATOR = new Creator<HftRentHouseOpData>() {
        @Override
        public HftRentHouseOpData createFromParcel(Parcel in) {
            return new HftRentHouseOpData(in);
        }

        @Override
        public HftRentHouseOpData[] newArray(int size) {
            return new HftRentHouseOpData[size];
        }
    };

    /**
     * Returns the same CREATOR instance as the field.
     */
    public static Creator<HftRentHouseOpData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        // Passing flags on lets the nested object honour the same write flags.
        dest.writeParcelable(house, flags);
    }

    @Override
    public String toString() {
        // Builds a debug string; house appears through its own toString, or as null.
        return "HftRentHouseOpData{" +
                "filterCount='" + filterCount + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", house=" + house +
                '}';
    }
}
