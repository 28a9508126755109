/*
 * Wraps the "door_list" array of store entries so fastjson can map the response to one object that
 * Android passes as a Parcelable. Each element is written and rebuilt through
 * MenDianInfoBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.chengjiayuyueapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MenDianInfoList implements Parcelable {
    @JSONField(name = "door_list")
    private ArrayList<MenDianInfoBean> doorList;

    public MenDianInfoList() {
    }

    protected MenDianInfoList(Parcel in) {
        // Mirrors writeToParcel, which writes nothing but this typed list; a null list round-trips
        // as null and an empty one as an empty list.
        doorList = in.createTypedArrayList(MenDianInfoBean.CREATOR);
    }

    public static final Creator<MenDianInfoList> CREATOR = new Creator<MenDianInfoList>() {
        @Override
        public MenDianInfoList createFromParcel(Parcel in) {
            return new MenDianInfoList(in);
        }

        @Override
        public MenDianInfoList[] newArray(int size) {
            return new MenDianInfoList[size];
        }
    };

    public ArrayList<MenDianInfoBean> getDoorList() {
        return doorList;
    }

    public void setDoorList(ArrayList<MenDianInfoBean> doorList) {
        this.doorList = doorList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(doorList);
    }
}
