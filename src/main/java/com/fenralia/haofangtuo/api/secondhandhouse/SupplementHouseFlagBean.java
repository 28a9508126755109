/*
 * Wraps a single boolean flag so it can be passed between Android components as a Parcelable.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SupplementHouseFlagBean extends BaseModel implements Parcelable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads that same single byte back.
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    public SupplementHouseFlagBean() {
    }

    protected SupplementHouseFlagBean(Parcel in) {
        // Any non-zero byte counts as true, so 1 gives true and 0 gives false.
        this.flag = in.readByte() != 0;
    }

    public static final Creator<SupplementHouseFlagBean> CREATOR = new Creator<SupplementHouseFlagBean>() {
        @Override
        public SupplementHouseFlagBean createFromParcel(Parcel source) {
            return new SupplementHouseFlagBean(source);
        }

        @Override
        public SupplementHouseFlagBean[] newArray(int size) {
            return new SupplementHouseFlagBean[size];
        }
    };
}
