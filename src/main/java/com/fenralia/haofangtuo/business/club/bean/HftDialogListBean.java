/*
 * Moves one queued dialog entry across a Parcel. type, time and done travel as primitives and
 * strings, while res travels as fastjson text instead of through AddPointBean's own Parcelable
 * code.
 */
package com.fenralia.haofangtuo.business.club.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 首页弹窗队列中的一项：弹窗类型、加分等内容 res、展示时间，以及本地记录的是否已展示。
 */
public class HftDialogListBean extends BaseModel implements Parcelable {
    private int type;
    private AddPointBean res;
    private String time;
    private boolean done;

    public HftDialogListBean() {
    }

    protected HftDialogListBean(Parcel in) {
        type = in.readInt();
        // Reads in the order writeToParcel writes: int, string, string, byte. res is rebuilt from
        // the JSON text written there.
        res = JSON.parseObject(in.readString(), AddPointBean.class);
        time = in.readString();
        done = in.readByte() != 0;
    }

    public static final Creator<HftDialogListBean> CREATOR = new Creator<HftDialogListBean>() {
        @Override
        public HftDialogListBean createFromParcel(Parcel in) { return new HftDialogListBean(in); }

        @Override
        public HftDialogListBean[] newArray(int size) { return new HftDialogListBean[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // A missing res is written as a null string, so the reader still finds the same number of
        // values.
        dest.writeString(res == null ? null : JSON.toJSONString(res));
        dest.writeString(time);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (done ? 1 : 0));
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public AddPointBean getRes() { return res; }
    public void setRes(AddPointBean res) { this.res = res; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public boolean isDone() { return done; }
    public void setDone(boolean done) { this.done = done; }
}
