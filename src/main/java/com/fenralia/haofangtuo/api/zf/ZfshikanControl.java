/*
 * A Parcelable with no state. Writing and reading are both empty, so sending one through a Parcel
 * just yields a new, empty object built by CREATOR.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class ZfshikanControl implements Parcelable {

    public ZfshikanControl() {
    }

    protected ZfshikanControl(Parcel in) {
    }

    /**
     * Writes zero bytes, so it adds nothing to a parcel shared with other values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZfshikanControl> CREATOR = new Creator<ZfshikanControl>() {
        @Override
        public ZfshikanControl createFromParcel(Parcel in) {
            return new ZfshikanControl(in);
        }

        @Override
        public ZfshikanControl[] newArray(int size) {
            return new ZfshikanControl[size];
        }
    };
}
