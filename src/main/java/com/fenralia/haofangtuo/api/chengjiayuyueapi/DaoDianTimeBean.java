/*
 * Holds a single time string from a date's time list. It is a Parcelable so that DaoDianDateBean
 * can write and rebuild its list of these through CREATOR.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

public class DaoDianTimeBean implements Parcelable {
    private String time;

    public DaoDianTimeBean() {
    }

    protected DaoDianTimeBean(Parcel in) {
        // Reads back the one string that writeToParcel writes; a null time survives the round trip
        // as null.
        time = in.readString();
    }

    public static final Creator<DaoDianTimeBean> CREATOR = new Creator<DaoDianTimeBean>() {
        @Override
        public DaoDianTimeBean createFromParcel(Parcel in) {
            return new DaoDianTimeBean(in);
        }

        @Override
        public DaoDianTimeBean[] newArray(int size) {
            return new DaoDianTimeBean[size];
        }
    };

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
    }
}
