/*
 * Rebuilds Agent objects for CREATOR by handing each Parcel to Agent's package-private
 * constructor.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

final class AgentCreator implements Parcelable.Creator<Agent> {
    @Override
    public Agent createFromParcel(Parcel in) {
        return new Agent(in);
    }

    @Override
    public Agent[] newArray(int size) {
        return new Agent[size];
    }
}
