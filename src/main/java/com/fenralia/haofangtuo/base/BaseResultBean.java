/*
 * Parcelable model carrying a single boolean result flag, which goes into and comes out of a
 * Parcel as one byte.
 */
package com.fenralia.haofangtuo.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class BaseResultBean extends BaseModel implements Parcelable {
    private boolean flag;

    public BaseResultBean() {
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Reads the byte written by writeToParcel; any nonzero value becomes true.
     */
    protected BaseResultBean(Parcel in) {
        flag = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<BaseResultBean> CREATOR = new Creator<BaseResultBean>() {
        @Override
        public BaseResultBean createFromParcel(Parcel in) {
            return new BaseResultBean(in);
        }

        @Override
        public BaseResultBean[] newArray(int size) {
            return new BaseResultBean[size];
        }
    };
}
