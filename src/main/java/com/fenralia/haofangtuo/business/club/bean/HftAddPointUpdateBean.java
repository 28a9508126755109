/*
 * Carries the reply to the point-update call, a boolean flag and an int isPop, and can be passed
 * inside a Parcel between Android components.
 */
package com.fenralia.haofangtuo.business.club.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 更新加分信息提示的响应实体
 */

public class HftAddPointUpdateBean extends BaseModel implements Parcelable {
    private boolean flag;
    private int isPop;

    public HftAddPointUpdateBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, flag then isPop; changing one
     * side without the other misreads the parcel.
     */
    protected HftAddPointUpdateBean(Parcel in) {
        this.flag = in.readByte() != 0;
        this.isPop = in.readInt();
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getIsPop() {
        return isPop;
    }

    public void setIsPop(int isPop) {
        this.isPop = isPop;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false, and the reading
        // constructor treats any nonzero byte as true.
        dest.writeByte((byte) (this.flag ? 1 : 0));
        dest.writeInt(this.isPop);
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel, going through the protected
     * constructor.
     */
    public static final Creator<HftAddPointUpdateBean> CREATOR = new Creator<HftAddPointUpdateBean>() {
        @Override
        public HftAddPointUpdateBean createFromParcel(Parcel in) {
            return new HftAddPointUpdateBean(in);
        }

        @Override
        public HftAddPointUpdateBean[] newArray(int size) {
            return new HftAddPointUpdateBean[size];
        }
    };
}
