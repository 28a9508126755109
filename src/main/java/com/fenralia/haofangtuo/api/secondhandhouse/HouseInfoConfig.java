/*
 * Holds one config option as an id and name pair, both strings, and can pass through an Android
 * Parcel. The id is a String here, unlike the int ids of sibling beans, so it is written and read
 * with a String cast.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseInfoConfig implements Parcelable {
    private String id;
    private String name;

    public HouseInfoConfig() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fields are read back in writeToParcel's order, id then name; swapping them would exchange
     * the two strings without any error.
     */
    protected HouseInfoConfig(Parcel in) {
        id = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseInfoConfig> CREATOR = new Creator<HouseInfoConfig>() {
        @Override
        public HouseInfoConfig createFromParcel(Parcel in) {
            return new HouseInfoConfig(in);
        }

        @Override
        public HouseInfoConfig[] newArray(int size) {
            return new HouseInfoConfig[size];
        }
    };
}
