/*
 * Holds one tag as two pairs of strings, each pair being a name and a background color, and
 * carries it across Android Parcels. writeToParcel writes the four strings in a fixed order, and
 * the Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseZfTag implements Parcelable {

    private String sName;
    private String sBgColor;

    private String name;
    private String bg_color;

    /**
     * Parcel values carry no field names, so the reads must follow writeToParcel exactly. Swapping
     * two reads would put, for example, the background color into sName.
     */
    protected HouseZfTag(Parcel in) {
        sName = in.readString();
        sBgColor = in.readString();

        name = in.readString();
        bg_color = in.readString();
    }

    public HouseZfTag() {
    }

    public static final Creator<HouseZfTag> CREATOR = new Creator<HouseZfTag>() {
        @Override
        public HouseZfTag createFromParcel(Parcel in) {
            return new HouseZfTag(in);
        }

        @Override
        public HouseZfTag[] newArray(int size) {
            return new HouseZfTag[size];
        }
    };

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsBgColor() {
        return sBgColor;
    }

    public void setsBgColor(String sBgColor) {
        this.sBgColor = sBgColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any field added here must also be read at the same position in the Parcel constructor.
        parcel.writeString(sName);
        parcel.writeString(sBgColor);

        parcel.writeString(name);
        parcel.writeString(bg_color);
    }
}
