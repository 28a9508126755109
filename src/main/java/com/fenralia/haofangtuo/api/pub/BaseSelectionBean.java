/*
 * Holds an id, a name and a selected flag, and is Parcelable so a selectable option can be passed
 * in an Intent or Bundle. writeToParcel stores the three as tagged values, and the Parcel
 * constructor reads them back in the same order, unboxing id and selected.
 */
package com.fenralia.haofangtuo.api.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseSelectionBean implements Parcelable {
    private int id;
    private String name;
    /**
     * Defaults to false; only setSelected or a parcel read changes it.
     */
    private boolean selected;

    public BaseSelectionBean() {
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected BaseSelectionBean(Parcel in) {
        id = (Integer) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        // writeValue boxed the boolean, so readValue yields a Boolean here. The cast fails if the
        // read order drifts from the write order.
        selected = (Boolean) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseSelectionBean> CREATOR = new Creator<BaseSelectionBean>() {
        @Override
        public BaseSelectionBean createFromParcel(Parcel in) {
            return new BaseSelectionBean(in);
        }

        @Override
        public BaseSelectionBean[] newArray(int size) {
            return new BaseSelectionBean[size];
        }
    };
}
