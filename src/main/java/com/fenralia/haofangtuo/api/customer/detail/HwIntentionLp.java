/*
 * Parcelable with no fields: the write and read sides are both empty, so CREATOR always returns a
 * fresh default instance.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class HwIntentionLp implements Parcelable {

    public HwIntentionLp() {
    }

    protected HwIntentionLp(Parcel in) {
    }

    /**
     * Writes nothing, so the Parcel constructor must read nothing to keep any following data in
     * the Parcel aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HwIntentionLp> CREATOR = new Creator<HwIntentionLp>() {
        @Override
        public HwIntentionLp createFromParcel(Parcel in) {
            return new HwIntentionLp(in);
        }

        @Override
        public HwIntentionLp[] newArray(int size) {
            return new HwIntentionLp[size];
        }
    };
}
