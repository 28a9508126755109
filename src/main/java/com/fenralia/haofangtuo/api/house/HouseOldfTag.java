/*
 * Holds a tag's name and background colour as two strings and carries them across a Parcel. It is
 * the element type of HouseOldfBean's tag list. writeToParcel writes name and then bgColor, and
 * the Parcel constructor reads them in that order, so the two must change together.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseOldfTag implements Parcelable {
    private String name;
    private String bgColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override public int describeContents() {
        return 0;
    }

    public HouseOldfTag() {

    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.bgColor);
    }

    protected HouseOldfTag(Parcel in) {
        this.name = in.readString();
        this.bgColor = in.readString();
    }

    /**
     * HouseOldfBean's readList rebuilds each tag through this CREATOR.
     */
    public static final Creator<HouseOldfTag> CREATOR = new Creator<HouseOldfTag>() {
        @Override public HouseOldfTag createFromParcel(Parcel source) {
            return new HouseOldfTag(source);
        }

        @Override public HouseOldfTag[] newArray(int size) {
            return new HouseOldfTag[size];
        }
    };
}
