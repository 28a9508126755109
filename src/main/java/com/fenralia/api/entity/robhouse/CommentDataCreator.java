/*
 * Turns a Parcel into a CommentData through its package-private constructor for CREATOR, and makes
 * arrays of it.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentDataCreator implements Parcelable.Creator<CommentData> {
    @Override
    public CommentData createFromParcel(Parcel in) {
        return new CommentData(in);
    }

    @Override
    public CommentData[] newArray(int size) {
        return new CommentData[size];
    }
}
