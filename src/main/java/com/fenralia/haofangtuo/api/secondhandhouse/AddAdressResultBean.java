/*
 * Holds a single int id for an address and carries it across a Parcel as one int. The default
 * constructor leaves id at 0 until setId or a Parcel read fills it.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * des:地址id对象
 */

public class AddAdressResultBean extends BaseModel implements Parcelable {
    private int id;

    /**
     * Reads the one int written by writeToParcel.
     */
    protected AddAdressResultBean(Parcel in) {
        id = in.readInt();
    }

    /**
     * The framework's entry point for rebuilding the object; newArray returns an array of nulls.
     */
    public static final Creator<AddAdressResultBean> CREATOR = new Creator<AddAdressResultBean>() {
        @Override
        public AddAdressResultBean createFromParcel(Parcel in) {
            return new AddAdressResultBean(in);
        }

        @Override
        public AddAdressResultBean[] newArray(int size) {
            return new AddAdressResultBean[size];
        }
    };

    public AddAdressResultBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
