/*
 * Carries a single comment id through a Parcel as one int. With no fields other than iCommentId,
 * the write and read order cannot drift.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseCommentData implements Parcelable {

    private int iCommentId;

    public HouseCommentData() {
    }

    HouseCommentData(Parcel in) {
        // A parcel holding no int here reads as 0.
        iCommentId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCommentId);
    }

    public static final Creator<HouseCommentData> CREATOR = new HouseCommentDataCreator();

    public int getiCommentId() {
        return iCommentId;
    }

    public void setiCommentId(int iCommentId) {
        this.iCommentId = iCommentId;
    }
}
