/*
 * Carries one address string and makes it Parcelable, so it can be put into an Intent or Bundle.
 * The Parcel constructor and writeToParcel read and write that single value, and CREATOR is the
 * hook the framework uses to rebuild instances and arrays.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInfo implements Parcelable {
    private String address;

    public AddressInfo() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    protected AddressInfo(Parcel in) {
        // readValue returns an Object, so this cast relies on writeToParcel having stored a String
        // or null in this slot.
        address = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
