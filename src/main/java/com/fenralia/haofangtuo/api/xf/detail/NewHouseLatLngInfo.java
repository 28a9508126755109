/*
 * Carries a latitude and a longitude, both kept as strings, and lets Android move them between
 * components as a Parcel. The parcel constructor must read the two values in the same order that
 * writeToParcel writes them.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseLatLngInfo implements Parcelable {
    private String latitude;
    private String longitude;

    public NewHouseLatLngInfo() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    protected NewHouseLatLngInfo(Parcel in) {
        // readValue reads the type tag that writeValue put before each value, so a null coordinate
        // comes back as null instead of failing.
        latitude = (String) in.readValue(getClass().getClassLoader());
        longitude = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(latitude);
        dest.writeValue(longitude);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    public static final Creator<NewHouseLatLngInfo> CREATOR = new Creator<NewHouseLatLngInfo>() {
        @Override
        public NewHouseLatLngInfo createFromParcel(Parcel in) {
            return new NewHouseLatLngInfo(in);
        }

        @Override
        public NewHouseLatLngInfo[] newArray(int size) {
            return new NewHouseLatLngInfo[size];
        }
    };
}
