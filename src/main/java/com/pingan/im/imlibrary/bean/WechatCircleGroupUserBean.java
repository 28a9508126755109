/*
 * Parcelable member record: writeToParcel writes id as an int and then five strings, and the
 * Parcel constructor reads them back in the same order. The admin and leave flags are kept as
 * text, not booleans, so checks compare strings.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信圈（群）成员：is_admin / is_leave 为 "1" 时是管理员 / 已退出
 */
public class WechatCircleGroupUserBean implements Parcelable {
    /**
     * Defaults to 0 when not set.
     */
    private int id;
    private String name;
    private String mobile;
    private String img_url;
    private String is_admin;
    private String is_leave;

    public WechatCircleGroupUserBean() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getIs_admin() { return is_admin; }
    public void setIs_admin(String is_admin) { this.is_admin = is_admin; }
    public String getIs_leave() { return is_leave; }
    public void setIs_leave(String is_leave) { this.is_leave = is_leave; }

    /**
     * The read order must match writeToParcel exactly, or every later field gets the wrong value.
     */
    protected WechatCircleGroupUserBean(Parcel in) {
        // First, because it is written first with writeInt; the rest are strings.
        id = in.readInt();
        name = in.readString();
        mobile = in.readString();
        img_url = in.readString();
        is_admin = in.readString();
        is_leave = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(img_url);
        dest.writeString(is_admin);
        dest.writeString(is_leave);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors in the contents.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild members and arrays of them from a
     * parcel.
     */
    public static final Creator<WechatCircleGroupUserBean> CREATOR = new Creator<WechatCircleGroupUserBean>() {
        @Override
        public WechatCircleGroupUserBean createFromParcel(Parcel in) {
            return new WechatCircleGroupUserBean(in);
        }

        @Override
        public WechatCircleGroupUserBean[] newArray(int size) {
            return new WechatCircleGroupUserBean[size];
        }
    };
}
