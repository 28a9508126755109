/*
 * Holds one reason as an int id and a value string, and can pass through an Android Parcel.
 * writeToParcel writes id as a boxed Integer before value, and the Parcel constructor reads them
 * back in that order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonListBeanListBean implements Parcelable {
    private int id;
    private String value;

    public ReasonListBeanListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    protected ReasonListBeanListBean(Parcel in) {
        // The Integer cast unboxes the id; this works because writeToParcel always writes id first
        // as a non-null boxed int.
        id = (Integer) in.readValue(getClass().getClassLoader());
        value = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReasonListBeanListBean> CREATOR = new Creator<ReasonListBeanListBean>() {
        @Override
        public ReasonListBeanListBean createFromParcel(Parcel in) {
            return new ReasonListBeanListBean(in);
        }

        @Override
        public ReasonListBeanListBean[] newArray(int size) {
            return new ReasonListBeanListBean[size];
        }
    };
}
