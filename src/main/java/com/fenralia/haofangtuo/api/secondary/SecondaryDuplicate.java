/*
 * Carries two strings, can_publish and msg, and lets them cross Android component boundaries as a
 * Parcelable. It does no parsing, so can_publish stays text and callers must interpret its value
 * themselves.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 发单查重功能提示信息
 */
public class SecondaryDuplicate extends BaseModel implements Parcelable {


    private String can_publish;
    private String msg;

    public SecondaryDuplicate(){

    }


    /**
     * Reads can_publish then msg, the order writeToParcel writes them; reversing the order on
     * either side swaps the two values.
     */
    protected SecondaryDuplicate(Parcel in) {
        can_publish = in.readString();
        msg = in.readString();
    }

    public static final Creator<SecondaryDuplicate> CREATOR = new Creator<SecondaryDuplicate>() {
        @Override
        public SecondaryDuplicate createFromParcel(Parcel in) {
            return new SecondaryDuplicate(in);
        }

        @Override
        public SecondaryDuplicate[] newArray(int size) {
            return new SecondaryDuplicate[size];
        }
    };

    public String getCan_publish() {
        return can_publish;
    }

    public void setCan_publish(String can_publish) {
        this.can_publish = can_publish;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(can_publish);
        dest.writeString(msg);
    }
}
