/*
 * A Parcelable with no fields. writeToParcel and the Parcel constructor both do nothing, so each
 * round trip through an Intent produces a fresh empty object.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HftZfHouseOp implements Parcelable {

    public HftZfHouseOp() {
    }

    protected HftZfHouseOp(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework needs this to rebuild instances and arrays when a Parcel is read.
     */
    public static final Creator<HftZfHouseOp> CREATOR = new Creator<HftZfHouseOp>() {
        @Override
        public HftZfHouseOp createFromParcel(Parcel in) {
            return new HftZfHouseOp(in);
        }

        @Override
        public HftZfHouseOp[] newArray(int size) {
            return new HftZfHouseOp[size];
        }
    };
}
