/*
 * Carries the total number of messages as one int that can cross component boundaries in a Parcel.
 * writeToParcel writes that int, and the protected constructor, reached through CREATOR, reads it
 * back.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @Description:获取消息数量
 */
public class GetMsgTotalBean extends BaseModel implements Parcelable {


    public static final Creator<GetMsgTotalBean> CREATOR = new Creator<GetMsgTotalBean>() {

        @Override
        public GetMsgTotalBean createFromParcel(Parcel p) {
            return new GetMsgTotalBean(p);
        }

        @Override
        public GetMsgTotalBean[] newArray(int size) {
            return new GetMsgTotalBean[size];
        }
    };
    /**
     * 消息总条数
     */
    private int total;

    public GetMsgTotalBean() {

    }

    /**
     * Reads exactly one int, matching the single writeInt in writeToParcel; any field added later
     * must be written and read in the same order.
     */
    protected GetMsgTotalBean(Parcel in) {
        this.total = in.readInt();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
    }
}
