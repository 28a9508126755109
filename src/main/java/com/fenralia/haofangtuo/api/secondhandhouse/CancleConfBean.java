/*
 * Wraps one list of HouseInfoConfig entries and parcels it with the typed-list helpers, using
 * HouseInfoConfig.CREATOR to rebuild each entry. The list is the only field, so it is the whole
 * Parcel payload.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * des:取消配置集合
 */

public class CancleConfBean extends BaseModel implements Parcelable {
    /**
     * May be null. writeTypedList then writes a null marker, and the constructor gets null back
     * rather than an empty list.
     */
    private ArrayList<HouseInfoConfig> list;

    public CancleConfBean() {
    }

    protected CancleConfBean(Parcel in) {
        // Builds a new ArrayList whose elements come from HouseInfoConfig.CREATOR.
        list = in.createTypedArrayList(HouseInfoConfig.CREATOR);
    }

    public static final Creator<CancleConfBean> CREATOR = new Creator<CancleConfBean>() {
        @Override
        public CancleConfBean createFromParcel(Parcel in) {
            return new CancleConfBean(in);
        }

        @Override
        public CancleConfBean[] newArray(int size) {
            return new CancleConfBean[size];
        }
    };

    public ArrayList<HouseInfoConfig> getList() {
        return list;
    }

    /**
     * Keeps the given list by reference.
     */
    public void setList(ArrayList<HouseInfoConfig> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
