/*
 * Wraps the "date_list" array of date entries so fastjson can map a whole response to one object,
 * which Android can then pass around as a Parcelable. Parceling goes through
 * DaoDianDateBean.CREATOR, which in turn rebuilds each nested time list.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DaoDianDateList implements Parcelable{
    @JSONField(name = "date_list")
    private ArrayList<DaoDianDateBean> dateList;

    public DaoDianDateList() {
    }

    protected DaoDianDateList(Parcel in) {
        // Mirrors writeToParcel, which writes nothing but this typed list; a null list round-trips
        // as null.
        dateList = in.createTypedArrayList(DaoDianDateBean.CREATOR);
    }

    public ArrayList<DaoDianDateBean> getDateList() {
        return dateList;
    }

    public void setDateList(ArrayList<DaoDianDateBean> dateList) {
        this.dateList = dateList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(dateList);
    }

    public static final Creator<DaoDianDateList> CREATOR = new Creator<DaoDianDateList>() {
        public DaoDianDateList createFromParcel(Parcel source) {
            return new DaoDianDateList(source);
        }

        public DaoDianDateList[] newArray(int size) {
            return new DaoDianDateList[size];
        }
    };
}
