/*
 * Holds a page of circle entries: a total count and a list of WechatCircleTargetBean items,
 * extending BaseModel and parcelled as the int then the typed list. Nothing ties total to the
 * list's size.
 */
package com.fenralia.haofangtuo.api.wechatCircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class WechatCircleListBean extends BaseModel implements Parcelable {

    private int total;
    private List<WechatCircleTargetBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WechatCircleTargetBean> getList() {
        return list;
    }

    public void setList(List<WechatCircleTargetBean> list) {
        this.list = list;
    }

    public WechatCircleListBean() {
    }

    /**
     * Mirrors writeToParcel, total first and then the list, with each element recreated by
     * WechatCircleTargetBean.CREATOR, so that class must be a Parcelable with a matching CREATOR.
     */
    protected WechatCircleListBean(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(WechatCircleTargetBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // writeTypedList writes the count and then each item through its own writeToParcel; a null
        // list is written as -1 and read back as null.
        dest.writeTypedList(this.list);
    }

    public static final Parcelable.Creator<WechatCircleListBean> CREATOR = new Parcelable.Creator<WechatCircleListBean>() {
        @Override
        public WechatCircleListBean createFromParcel(Parcel source) {
            return new WechatCircleListBean(source);
        }

        @Override
        public WechatCircleListBean[] newArray(int size) {
            return new WechatCircleListBean[size];
        }
    };
}
