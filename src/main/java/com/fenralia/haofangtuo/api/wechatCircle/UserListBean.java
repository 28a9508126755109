/*
 * Holds a page of group users: a total count plus a list of WechatCircleGroupUserBean entries,
 * parcelled as the int followed by the typed list. total is stored separately and is not derived
 * from the list's size.
 */
package com.fenralia.haofangtuo.api.wechatCircle;

import android.os.Parcel;
import android.os.Parcelable;

import com.pingan.im.imlibrary.bean.WechatCircleGroupUserBean;

import java.util.List;

public class UserListBean implements Parcelable {


    private int total;
    private List<WechatCircleGroupUserBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WechatCircleGroupUserBean> getList() {
        return list;
    }

    public void setList(List<WechatCircleGroupUserBean> list) {
        this.list = list;
    }

    public UserListBean() {
    }

    /**
     * Reads total before the list to match writeToParcel; each element is rebuilt through
     * WechatCircleGroupUserBean.CREATOR.
     */
    protected UserListBean(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(WechatCircleGroupUserBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // A null list is written as a length of -1 and comes back as null rather than as an empty
        // list.
        dest.writeTypedList(this.list);
    }

    public static final Parcelable.Creator<UserListBean> CREATOR = new Parcelable.Creator<UserListBean>() {
        @Override
        public UserListBean createFromParcel(Parcel source) {
            return new UserListBean(source);
        }

        @Override
        public UserListBean[] newArray(int size) {
            return new UserListBean[size];
        }
    };
}
