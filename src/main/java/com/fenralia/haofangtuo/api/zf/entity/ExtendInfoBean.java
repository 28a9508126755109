/*
 * Holds a room count and SingleRoomInfoBean entries and carries them through an Android Parcel,
 * writing total and then the list, and reading them back in that same order through CREATOR.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ExtendInfoBean extends BaseBean implements Parcelable {

    /**
     * Kept apart from list and not taken from list.size(), so a total of 3 with two entries is
     * still 3 after a parcel round trip.
     */
    private int total;//房间总数
    private ArrayList<SingleRoomInfoBean> list;

    public static final Creator<ExtendInfoBean> CREATOR = new Creator<ExtendInfoBean>() {
        @Override
        public ExtendInfoBean createFromParcel(Parcel source) {
            return new ExtendInfoBean(source);
        }

        @Override
        public ExtendInfoBean[] newArray(int size) {
            return new ExtendInfoBean[size];
        }
    };

    public ExtendInfoBean() {
    }

    protected ExtendInfoBean(Parcel in) {
        this.total = in.readInt();
        // writeList stores each entry together with its class name, so readArrayList needs
        // SingleRoomInfoBean's class loader to rebuild it; a null list reads back as null.
        this.list = in.readArrayList(SingleRoomInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeList(this.list);
    }

    public ArrayList<SingleRoomInfoBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<SingleRoomInfoBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
