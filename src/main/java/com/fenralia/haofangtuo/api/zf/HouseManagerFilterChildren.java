/*
 * Carries no fields. writeToParcel writes nothing and the parcel constructor reads nothing, so a
 * value put into an Intent or Bundle comes back as a new, empty instance.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseManagerFilterChildren implements Parcelable {

    public HouseManagerFilterChildren() {
    }

    /**
     * Reads nothing, which leaves the next value in a shared parcel exactly where the writer put
     * it.
     */
    protected HouseManagerFilterChildren(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HouseManagerFilterChildren> CREATOR = new Creator<HouseManagerFilterChildren>() {
        @Override
        public HouseManagerFilterChildren createFromParcel(Parcel in) {
            return new HouseManagerFilterChildren(in);
        }

        @Override
        public HouseManagerFilterChildren[] newArray(int size) {
            return new HouseManagerFilterChildren[size];
        }
    };
}
