/*
 * Rebuilds HouseCommentData from a Parcel for CREATOR, and creates arrays of the requested size
 * filled with null.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

final class HouseCommentDataCreator implements Parcelable.Creator<HouseCommentData> {
    @Override
    public HouseCommentData createFromParcel(Parcel in) {
        return new HouseCommentData(in);
    }

    @Override
    public HouseCommentData[] newArray(int size) {
        return new HouseCommentData[size];
    }
}
