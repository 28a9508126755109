/*
 * Holds a permission flag for the agent's editable operations, can_edit_case, where 0 means not
 * allowed and 1 means allowed. It is parcelled as a single int and can be copied with clone.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 经纪人接口权限
 */

public class OperateButtonBean extends BaseModel implements Parcelable, Cloneable {

    public static final Creator<OperateButtonBean> CREATOR = new Creator<OperateButtonBean>() {
        @Override
        public OperateButtonBean createFromParcel(Parcel in) {
            return new OperateButtonBean(in);
        }

        @Override
        public OperateButtonBean[] newArray(int size) {
            return new OperateButtonBean[size];
        }
    };
    /**
     * 是否可维护中介信息，0不可1可
     */
    private int can_edit_case;

    /**
     * Uses Object.clone, which copies fields one by one. With a single int field, the copy is
     * fully independent of the original. If super.clone throws, the stack trace is printed and
     * null is returned, so callers receive null instead of an exception.
     */
    @Override
    public Object clone() {
        OperateButtonBean o = null;
        try {
            o = (OperateButtonBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public OperateButtonBean() {
    }

    /**
     * Reads the one int written by writeToParcel, so both methods must stay in step if fields are
     * added.
     */
    protected OperateButtonBean(Parcel in) {
        can_edit_case = in.readInt();
    }

    public int getCan_edit_case() {
        return can_edit_case;
    }

    public void setCan_edit_case(int can_edit_case) {
        this.can_edit_case = can_edit_case;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(can_edit_case);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
