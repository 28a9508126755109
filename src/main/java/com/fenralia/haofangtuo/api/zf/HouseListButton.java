/*
 * Holds a button's name, a status and a code, and moves them through a Parcel in the fixed order
 * name, status, iCode. The constructor that reads a Parcel must follow the same order that
 * writeToParcel uses.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseListButton implements Parcelable {
    private String name;
    private int status;
    private int iCode;

    public HouseListButton() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getiCode() {
        return iCode;
    }

    public void setiCode(int iCode) {
        this.iCode = iCode;
    }

    protected HouseListButton(Parcel in) {
        name = (String) in.readValue(getClass().getClassLoader());
        // The two ints come back from readValue as Integer objects, and the casts unbox them.
        status = (Integer) in.readValue(getClass().getClassLoader());
        iCode = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(status);
        dest.writeValue(iCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Intent extras call CREATOR to rebuild one button or to allocate an array of them.
     */
    public static final Creator<HouseListButton> CREATOR = new Creator<HouseListButton>() {
        @Override
        public HouseListButton createFromParcel(Parcel in) {
            return new HouseListButton(in);
        }

        @Override
        public HouseListButton[] newArray(int size) {
            return new HouseListButton[size];
        }
    };
}
