/*
 * Describes one group: its title, a manager flag read from the JSON key is_manager, and its
 * members as WechatCircleGroupUserBean entries. It travels as a Parcelable in the order title,
 * member list, then flag, which differs from the order the fields are declared.
 */
package com.fenralia.haofangtuo.api.wechatCircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pingan.im.imlibrary.bean.WechatCircleGroupUserBean;

import java.util.List;

public class WechatCircleGroupBean implements Parcelable {


    private String title;
    /**
     * fastjson fills this from the is_manager key; it is kept as an int, so callers compare the
     * code themselves rather than getting a boolean.
     */
    @JSONField(name = "is_manager")
    private int isManager;
    private List<WechatCircleGroupUserBean> list;

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<WechatCircleGroupUserBean> getList() {
        return list;
    }

    public void setList(List<WechatCircleGroupUserBean> list) {
        this.list = list;
    }

    public WechatCircleGroupBean() {
    }

    /**
     * Reads title, list and isManager in that order to mirror writeToParcel; reading the int
     * before the list would misalign every value.
     */
    protected WechatCircleGroupBean(Parcel in) {
        this.title = in.readString();
        this.list = in.createTypedArrayList(WechatCircleGroupUserBean.CREATOR);
        this.isManager = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.list);
        dest.writeInt(this.isManager);
    }

    public static final Parcelable.Creator<WechatCircleGroupBean> CREATOR = new Parcelable.Creator<WechatCircleGroupBean>() {
        @Override
        public WechatCircleGroupBean createFromParcel(Parcel source) {
            return new WechatCircleGroupBean(source);
        }

        @Override
        public WechatCircleGroupBean[] newArray(int size) {
            return new WechatCircleGroupBean[size];
        }
    };
}
