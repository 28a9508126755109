/*
 * Holds three integers, house_desc, detail and modify, and parcels them as three consecutive ints
 * in that order. Each one is 0 when the bean is built with the no-argument constructor.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ManageBean extends BaseModel implements Parcelable {

    private int house_desc;
    private int detail;
    private int modify;

    public ManageBean() {
    }

    /**
     * Reads house_desc, detail and modify in the same order writeToParcel writes them. A new field
     * must go at the same position in both methods, or later values shift into the wrong fields.
     */
    protected ManageBean(Parcel in) {
        house_desc = in.readInt();
        detail = in.readInt();
        modify = in.readInt();
    }

    public int getHouse_desc() {
        return house_desc;
    }

    public void setHouse_desc(int house_desc) {
        this.house_desc = house_desc;
    }

    public int getDetail() {
        return detail;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused because every field is a primitive.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.house_desc);
        dest.writeInt(this.detail);
        dest.writeInt(this.modify);
    }

    public static final Creator<ManageBean> CREATOR = new Creator<ManageBean>() {
        @Override
        public ManageBean createFromParcel(Parcel source) {
            return new ManageBean(source);
        }

        @Override
        public ManageBean[] newArray(int size) {
            return new ManageBean[size];
        }
    };
}
