/*
 * Parcelable pair of strings. writeToParcel and the Parcel constructor, used by CREATOR, handle
 * key then value in that order.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源属性(名称与值)
 */
public class HouseItem implements Parcelable {

    private String key;
    private String value;

    public HouseItem() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    protected HouseItem(Parcel in) {
        // readString and writeString carry no type tag, unlike the writeValue calls in the sibling
        // classes, so only the matching order keeps key and value from swapping. A null string
        // round-trips as null.
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseItem> CREATOR = new Creator<HouseItem>() {
        @Override
        public HouseItem createFromParcel(Parcel in) {
            return new HouseItem(in);
        }

        @Override
        public HouseItem[] newArray(int size) {
            return new HouseItem[size];
        }
    };
}
