/*
 * Wrapper for a top-level list of HftHouseFilter options that can be sent through an Android
 * Parcel. The list is written as a presence byte followed by the list itself, and the Parcel
 * constructor reads them back in that order.
 */
package com.fenralia.haofangtuo.api.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 * 房源过滤数据集
 */
public class HftHouseFilterData extends BaseBean implements Parcelable {

    private ArrayList<HftHouseFilter> list;

    public HftHouseFilterData() {
    }

    protected HftHouseFilterData(Parcel in) {
        // 0x01 means a list was written; otherwise list stays null, so null survives the round
        // trip as distinct from empty.
        if (in.readByte() == 0x01) {
            list = new ArrayList<HftHouseFilter>();
            in.readList(list, HftHouseFilter.class.getClassLoader());
        } else {
            list = null;
        }
    }

    public static final Creator<HftHouseFilterData> CREATOR = new Creator<HftHouseFilterData>() {
        @Override
        public HftHouseFilterData createFromParcel(Parcel in) {
            return new HftHouseFilterData(in);
        }

        @Override
        public HftHouseFilterData[] newArray(int size) {
            return new HftHouseFilterData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<HftHouseFilter> getList() {
        return list;
    }

    public void setList(ArrayList<HftHouseFilter> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: the flag byte first, and the list only when it is
        // not null.
        if (list == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(list);
        }
    }
}
