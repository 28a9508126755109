/*
 * Represents one selectable category entry: a description, an int id and a selected flag changed
 * through setSelected. It is parcelable, so the selection state travels with the object.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondCatBean implements Parcelable {
    private String desc;
    private int id;
    private boolean selected;

    public SecondCatBean() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected SecondCatBean(Parcel in) {
        desc = (String) in.readValue(getClass().getClassLoader());
        // The Integer and Boolean casts unbox on read; writeToParcel always writes boxed, non-null
        // values for the primitive id and selected, so a parcel written by this class never yields
        // null here.
        id = (Integer) in.readValue(getClass().getClassLoader());
        selected = (Boolean) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(desc);
        dest.writeValue(id);
        dest.writeValue(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates an array of nulls; createFromParcel fills each entry.
     */
    public static final Creator<SecondCatBean> CREATOR = new Creator<SecondCatBean>() {
        @Override
        public SecondCatBean createFromParcel(Parcel in) {
            return new SecondCatBean(in);
        }

        @Override
        public SecondCatBean[] newArray(int size) {
            return new SecondCatBean[size];
        }
    };
}
