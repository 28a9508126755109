/*
 * Builds AllAgent objects for CREATOR from a Parcel, and sizes empty arrays of them on request.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

final class AllAgentCreator implements Parcelable.Creator<AllAgent> {
    @Override
    public AllAgent createFromParcel(Parcel in) {
        return new AllAgent(in);
    }

    @Override
    public AllAgent[] newArray(int size) {
        return new AllAgent[size];
    }
}
