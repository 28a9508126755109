/*
 * Holds one credit entry as three strings (a color, a name and a value) and is parcelable so it
 * can be passed between components.
 */
package com.fenralia.haofangtuo.api.task;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditBean implements Parcelable {
    /**
     * color is stored as text exactly as received; this class never parses it into a color int.
     */
    private String color;
    private String name;
    /**
     * value is a String, so numeric comparisons or sums need explicit parsing by the caller.
     */
    private String value;

    public CreditBean() {
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Restores color, name and value in the order writeToParcel wrote them.
     */
    protected CreditBean(Parcel in) {
        color = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        value = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(color);
        dest.writeValue(name);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditBean> CREATOR = new Creator<CreditBean>() {
        @Override
        public CreditBean createFromParcel(Parcel in) {
            return new CreditBean(in);
        }

        @Override
        public CreditBean[] newArray(int size) {
            return new CreditBean[size];
        }
    };
}
