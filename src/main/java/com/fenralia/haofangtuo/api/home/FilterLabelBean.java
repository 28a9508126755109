/*
 * An id and name pair made Parcelable. writeToParcel writes id then name with writeValue, and the
 * Parcel constructor reached via CREATOR reads them back in that order.
 */
package com.fenralia.haofangtuo.api.home;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterLabelBean implements Parcelable {
    private int id;
    private String name;

    public FilterLabelBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected FilterLabelBean(Parcel in) {
        // id was written from an int, so this Integer is never null and the unboxing cast holds;
        // reading name first would instead fail the cast.
        id = (Integer) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterLabelBean> CREATOR = new Creator<FilterLabelBean>() {
        @Override
        public FilterLabelBean createFromParcel(Parcel in) {
            return new FilterLabelBean(in);
        }

        @Override
        public FilterLabelBean[] newArray(int size) {
            return new FilterLabelBean[size];
        }
    };
}
