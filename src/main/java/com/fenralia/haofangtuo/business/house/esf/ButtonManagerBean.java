/*
 * Holds two int switches, cancel and modify, and carries them between activities as a Parcelable.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 线索列表项的操作按钮开关：可否取消、可否修改（1 为显示）。
 */
public class ButtonManagerBean extends BaseModel implements Parcelable {
    private int cancel;
    private int modify;

    public ButtonManagerBean() {
    }

    /**
     * Reads cancel then modify, the order writeToParcel writes them; changing one order without
     * the other swaps the two values.
     */
    protected ButtonManagerBean(Parcel in) {
        cancel = in.readInt();
        modify = in.readInt();
    }

    public static final Creator<ButtonManagerBean> CREATOR = new Creator<ButtonManagerBean>() {
        @Override
        public ButtonManagerBean createFromParcel(Parcel in) { return new ButtonManagerBean(in); }

        @Override
        public ButtonManagerBean[] newArray(int size) { return new ButtonManagerBean[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cancel);
        dest.writeInt(modify);
    }

    public int getCancel() { return cancel; }
    public void setCancel(int cancel) { this.cancel = cancel; }
    public int getModify() { return modify; }
    public void setModify(int modify) { this.modify = modify; }
}
