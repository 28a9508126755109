/*
 * A filter option holding a status code, a description and an optional list of child options of
 * the same type, so options nest into a tree. It is sent through an Android Parcel: writeToParcel
 * and the Parcel constructor use the same order, which is status, desc, a presence byte, then the
 * children.
 */
package com.fenralia.haofangtuo.api.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 * 房源过滤项
 */
public class HftHouseFilter extends BaseBean implements Parcelable {

    private int status;
    private String desc;

    /**
     * Nested options; null and an empty list stay distinct after a parcel round trip.
     */
    private ArrayList<HftHouseFilter> childStatus;

    public HftHouseFilter() {
    }

    public HftHouseFilter(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    protected HftHouseFilter(Parcel in) {
        status = in.readInt();
        desc = in.readString();
        // 0x01 means writeToParcel wrote a list; any other byte leaves childStatus null. Each
        // child is read back through this class's loader.
        if (in.readByte() == 0x01) {
            childStatus = new ArrayList<HftHouseFilter>();
            in.readList(childStatus, HftHouseFilter.class.getClassLoader());
        } else {
            childStatus = null;
        }
    }

    public static final Creator<HftHouseFilter> CREATOR = new Creator<HftHouseFilter>() {
        @Override
        public HftHouseFilter createFromParcel(Parcel in) {
            return new HftHouseFilter(in);
        }

        @Override
        public HftHouseFilter[] newArray(int size) {
            return new HftHouseFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<HftHouseFilter> getChildStatus() {
        return childStatus;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public void setChildStatus(ArrayList<HftHouseFilter> childStatus) {
        this.childStatus = childStatus;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(desc);
        // The byte goes first so the reader knows whether readList must run; a null list writes
        // just the byte.
        if (childStatus == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(childStatus);
        }
    }
}
