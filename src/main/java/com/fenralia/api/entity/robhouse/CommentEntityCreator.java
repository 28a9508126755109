/*
 * Creates CommentEntity instances from a Parcel for CREATOR, and allocates arrays of the requested
 * size.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentEntityCreator implements Parcelable.Creator<CommentEntity> {
    @Override
    public CommentEntity createFromParcel(Parcel in) {
        return new CommentEntity(in);
    }

    @Override
    public CommentEntity[] newArray(int size) {
        return new CommentEntity[size];
    }
}
