/*
 * Holds one display tag: a name plus two colour strings, bgColor and bgcolor, kept as separate
 * fields. It is Parcelable so that lists of tags can be written into a Parcel. writeToParcel and
 * the Parcel constructor handle the three strings in the same order, and CREATOR rebuilds
 * instances.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

public class TagObject implements Parcelable{
    /**
     * These two fields differ only by letter case; each has its own accessors and its own slot in
     * the Parcel.
     */
    private String bgColor;
    private String bgcolor;
    private String name;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getName() {
        return name;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeString(this.bgcolor);
        dest.writeString(this.name);
    }

    public TagObject() {
    }

    /**
     * Reads must keep the order bgColor, bgcolor, name used by writeToParcel, or the values land
     * in the wrong fields.
     */
    protected TagObject(Parcel in) {
        this.bgColor = in.readString();
        this.bgcolor = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<TagObject> CREATOR = new Parcelable.Creator<TagObject>() {
        public TagObject createFromParcel(Parcel source) {
            return new TagObject(source);
        }

        public TagObject[] newArray(int size) {
            return new TagObject[size];
        }
    };
}
