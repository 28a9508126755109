/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so any instance rebuilt through CREATOR equals a fresh one from the no-argument
 * constructor.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

public class EstateDescribeBean implements Parcelable {

    public EstateDescribeBean() {
    }

    protected EstateDescribeBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets the platform rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<EstateDescribeBean> CREATOR = new Creator<EstateDescribeBean>() {
        @Override
        public EstateDescribeBean createFromParcel(Parcel in) {
            return new EstateDescribeBean(in);
        }

        @Override
        public EstateDescribeBean[] newArray(int size) {
            return new EstateDescribeBean[size];
        }
    };
}
