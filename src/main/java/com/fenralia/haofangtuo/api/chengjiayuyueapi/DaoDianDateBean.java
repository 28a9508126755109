/*
 * Holds one date together with the times offered on it, as fastjson parses it from a "time_list"
 * array, and passes it between Android components as a Parcelable. The Parcel constructor reads
 * the date and then the typed list in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DaoDianDateBean implements Parcelable {
    private String date;
    @JSONField(name = "time_list")
    private ArrayList<DaoDianTimeBean> timeList;

    public DaoDianDateBean() {
    }

    protected DaoDianDateBean(Parcel in) {
        date = in.readString();
        // Each element is rebuilt through DaoDianTimeBean.CREATOR; a null list written by
        // writeTypedList comes back as null, and an empty one as an empty list.
        timeList = in.createTypedArrayList(DaoDianTimeBean.CREATOR);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<DaoDianTimeBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(ArrayList<DaoDianTimeBean> timeList) {
        this.timeList = timeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        // Must stay after the date string, because the constructor reads the string first and the
        // list second.
        dest.writeTypedList(timeList);
    }

    public static final Creator<DaoDianDateBean> CREATOR = new Creator<DaoDianDateBean>() {
        @Override
        public DaoDianDateBean createFromParcel(Parcel in) {
            return new DaoDianDateBean(in);
        }

        @Override
        public DaoDianDateBean[] newArray(int size) {
            return new DaoDianDateBean[size];
        }
    };
}
