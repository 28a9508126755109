/*
 * Holds one search match with area, city, id, name and region, and can pass through an Android
 * Parcel. writeToParcel and the Parcel constructor must walk the fields in the same order, because
 * a Parcel keeps no field names. CREATOR is how the platform rebuilds instances.
 */
package com.fenralia.haofangtuo.api.search;

import android.os.Parcel;
import android.os.Parcelable;

public class MainPageSearchLoupanBean implements Parcelable {
    private String area;
    private String city;
    private int id;
    private String name;
    private String region;

    public MainPageSearchLoupanBean() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them; swapping two reads would
     * put a String into the wrong field or fail the cast.
     */
    protected MainPageSearchLoupanBean(Parcel in) {
        area = (String) in.readValue(getClass().getClassLoader());
        city = (String) in.readValue(getClass().getClassLoader());
        // id was written as a boxed Integer, so readValue returns an Integer here and the cast
        // unboxes it.
        id = (Integer) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        region = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(area);
        dest.writeValue(city);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(region);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainPageSearchLoupanBean> CREATOR = new Creator<MainPageSearchLoupanBean>() {
        @Override
        public MainPageSearchLoupanBean createFromParcel(Parcel in) {
            return new MainPageSearchLoupanBean(in);
        }

        @Override
        public MainPageSearchLoupanBean[] newArray(int size) {
            return new MainPageSearchLoupanBean[size];
        }
    };
}
