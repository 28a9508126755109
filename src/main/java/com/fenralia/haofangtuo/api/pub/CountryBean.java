/*
 * Holds a code and name pair, iCodeID and sName, settable through the two-argument constructor or
 * through setters, and is Parcelable. writeToParcel stores both as tagged values, and the Parcel
 * constructor reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryBean implements Parcelable {
    private int iCodeID;
    private String sName;

    public CountryBean() {
    }

    public CountryBean(int iCodeID, String sName) {
        this.iCodeID = iCodeID;
        this.sName = sName;
    }

    public int getiCodeID() {
        return iCodeID;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    protected CountryBean(Parcel in) {
        // Unlike BaseFilterItem, which uses raw writeInt and writeString, this pair is written
        // with writeValue, so the two layouts are not interchangeable within one parcel.
        iCodeID = (Integer) in.readValue(getClass().getClassLoader());
        sName = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(iCodeID);
        dest.writeValue(sName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
