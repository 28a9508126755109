/*
 * Extends HftRegion with a list of child regions read from the JSON key labels through the
 * annotated accessors. Its parcel form is a presence byte, followed by the list itself when that
 * byte is 1. A null list and an empty list therefore stay distinct after a round trip.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class SonOfFilingDictBean extends HftRegion implements android.os.Parcelable {

    public SonOfFilingDictBean(ArrayList<HftRegion> aLabels) {
        this.aLabels = aLabels;
    }

    public SonOfFilingDictBean() {
    }

    @JSONField(name = "labels")
    public ArrayList<HftRegion> getaLabels() {
        return this.aLabels;
    }

    @JSONField(name = "labels")
    public void setaLabels(ArrayList<HftRegion> aLabels) {
        this.aLabels = aLabels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The byte lets the reader tell a null list from a present one; the parcel constructor
        // checks for exactly 1.
        if (this.aLabels == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.aLabels);
        }
    }

    private SonOfFilingDictBean(Parcel in) {
        if (in.readByte() == 1) {
            this.aLabels = new ArrayList<HftRegion>();
            // readList needs HftRegion's class loader to rebuild each element that writeList
            // wrote.
            in.readList(this.aLabels, HftRegion.class.getClassLoader());
        } else {
            this.aLabels = null;
        }
    }

    private ArrayList<HftRegion> aLabels;

    public static Parcelable.Creator<com.fenralia.haofangtuo.api.SonOfFilingDictBean> CREATOR = new Parcelable.Creator<com.fenralia.haofangtuo.api.SonOfFilingDictBean>() {
        @Override
        public com.fenralia.haofangtuo.api.SonOfFilingDictBean createFromParcel(Parcel source) {
            return new com.fenralia.haofangtuo.api.SonOfFilingDictBean(source);
        }

        @Override
        public com.fenralia.haofangtuo.api.SonOfFilingDictBean[] newArray(int size) {
            return new com.fenralia.haofangtuo.api.SonOfFilingDictBean[size];
        }
    };
}
