/*
 * Wraps a single HftZfHouse with two count strings, extends BaseBean, and moves them through a
 * Parcel. The two strings go first, then the house as a tagged value, and the constructor that
 * CREATOR calls reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class HftZfHouseOpData extends BaseBean implements Parcelable {

    private HftZfHouse house;
    private String filterCount;
    private String totalCount;

    protected HftZfHouseOpData(Parcel in) {
        filterCount = in.readString();
        totalCount = in.readString();
        // readValue reads the type tag that writeValue wrote and loads the class through
        // HftZfHouse's loader. A null house comes back as null, and the cast expects the stored
        // value to be an HftZfHouse.
        house = (HftZfHouse) in.readValue(HftZfHouse.class.getClassLoader());
    }

    public static final Creator<HftZfHouseOpData> CREATOR = new Creator<HftZfHouseOpData>() {
        @Override
        public HftZfHouseOpData createFromParcel(Parcel in) {
            return new HftZfHouseOpData(in);
        }

        @Override
        public HftZfHouseOpData[] newArray(int size) {
            return new HftZfHouseOpData[size];
        }
    };

    public HftZfHouseOpData() {
    }

    public HftZfHouse getHouse() {
        return house;
    }

    public void setHouse(HftZfHouse house) {
        this.house = house;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterCount);
        dest.writeString(totalCount);
        // writeValue prefixes a type tag and accepts null, so this class needs no separate
        // presence byte, unlike the list classes.
        dest.writeValue(house);
    }
}
