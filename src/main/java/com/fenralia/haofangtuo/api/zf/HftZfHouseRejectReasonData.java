/*
 * Holds one reason string and lets it cross Android components as a Parcelable: writeToParcel
 * writes sReason, and the protected constructor, called from CREATOR, reads it back.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class HftZfHouseRejectReasonData  extends BaseBean implements Parcelable {

    private String sReason;

    public String getsReason() {
        return sReason;
    }

    public void setsReason(String sReason) {
        this.sReason = sReason;
    }

    public HftZfHouseRejectReasonData() {}

    protected HftZfHouseRejectReasonData(Parcel in) {
        // Reads the single string written by writeToParcel; a null sReason written there comes
        // back as null.
        sReason = in.readString();
    }

    public static final Creator<HftZfHouseRejectReasonData> CREATOR = new Creator<HftZfHouseRejectReasonData>() {
        @Override
        public HftZfHouseRejectReasonData createFromParcel(Parcel in) {
            return new HftZfHouseRejectReasonData(in);
        }

        @Override
        public HftZfHouseRejectReasonData[] newArray(int size) {
            return new HftZfHouseRejectReasonData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sReason);
    }
}
