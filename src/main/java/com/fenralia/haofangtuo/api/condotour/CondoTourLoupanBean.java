/*
 * Carries three strings and makes them Parcelable. writeToParcel writes each one with writeValue,
 * and the protected Parcel constructor, called from CREATOR, reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

public class CondoTourLoupanBean implements Parcelable {
    private String address;
    private String name;
    private String price;

    public CondoTourLoupanBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Order must mirror writeToParcel. writeValue tags each entry with its type, so a null field
     * round-trips as null.
     */
    protected CondoTourLoupanBean(Parcel in) {
        address = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        price = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(name);
        dest.writeValue(price);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances; newArray supplies
     * typed arrays when arrays of this class are parcelled.
     */
    public static final Creator<CondoTourLoupanBean> CREATOR = new Creator<CondoTourLoupanBean>() {
        @Override
        public CondoTourLoupanBean createFromParcel(Parcel in) {
            return new CondoTourLoupanBean(in);
        }

        @Override
        public CondoTourLoupanBean[] newArray(int size) {
            return new CondoTourLoupanBean[size];
        }
    };
}
