/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so unparcelling through CREATOR always yields a fresh instance like the no-arg one.
 */
package com.fenralia.haofangtuo.api.customer.addcustomer;

import android.os.Parcel;
import android.os.Parcelable;

public class DictItem implements Parcelable {

    public DictItem() {
    }

    /**
     * Reads no bytes, matching writeToParcel.
     */
    protected DictItem(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DictItem> CREATOR = new Creator<DictItem>() {
        @Override
        public DictItem createFromParcel(Parcel in) {
            return new DictItem(in);
        }

        @Override
        public DictItem[] newArray(int size) {
            return new DictItem[size];
        }
    };
}
