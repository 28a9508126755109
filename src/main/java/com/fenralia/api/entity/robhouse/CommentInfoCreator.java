/*
 * Builds CommentInfo items for CREATOR, including for CommentData's readTypedList, and allocates
 * arrays of them.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentInfoCreator implements Parcelable.Creator<CommentInfo> {
    @Override
    public CommentInfo createFromParcel(Parcel in) {
        return new CommentInfo(in);
    }

    @Override
    public CommentInfo[] newArray(int size) {
        return new CommentInfo[size];
    }
}
