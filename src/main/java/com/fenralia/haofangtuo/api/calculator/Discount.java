/*
 * Pairs a discount factor with its description, parcelled as a float followed by a string.
 * toString returns the description alone, so the object displays as its text wherever toString is
 * used.
 */
package com.fenralia.haofangtuo.api.calculator;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {

    private float fValue;//折扣比例
    private String sDescription;//折扣描述

    public Discount() {

    }

    /**
     * This constructor sets both fields at once; the no-argument form leaves fValue at 0 and
     * sDescription null.
     */
    public Discount(float value, String description) {
        this.fValue = value;
        this.sDescription = description;
    }

    public float getfValue() {
        return fValue;
    }

    public void setfValue(float fValue) {
        this.fValue = fValue;
    }

    public String getsDescription() {
        return sDescription;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    /**
     * Returns the raw description, which is null when it was never set.
     */
    @Override
    public String toString() {
        return sDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(fValue);
        out.writeString(sDescription);
    }

    /**
     * Reads the float before the string, matching writeToParcel.
     */
    protected Discount(Parcel in) {
        fValue = in.readFloat();
        sDescription = in.readString();
    }

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
