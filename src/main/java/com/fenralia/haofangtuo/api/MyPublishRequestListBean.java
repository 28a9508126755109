/*
 * Wraps a page of the user's published requests: total_num is the overall count, and list holds
 * this page's MyPublishRequestBean entries. Parcelling writes the count and then the typed list,
 * using each entry's own writeToParcel.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MyPublishRequestListBean extends BaseModel implements Parcelable {
    @JSONField(name = "total_num")
    private int totalNum;
    private ArrayList<MyPublishRequestBean> list;

    public MyPublishRequestListBean() {
    }

    protected MyPublishRequestListBean(Parcel in) {
        totalNum = in.readInt();
        // createTypedArrayList rebuilds each entry through MyPublishRequestBean.CREATOR, and it
        // returns null when a null list was written, so list may be null after unparcelling.
        list = in.createTypedArrayList(MyPublishRequestBean.CREATOR);
    }

    public static final Creator<MyPublishRequestListBean> CREATOR = new Creator<MyPublishRequestListBean>() {
        @Override
        public MyPublishRequestListBean createFromParcel(Parcel in) {
            return new MyPublishRequestListBean(in);
        }

        @Override
        public MyPublishRequestListBean[] newArray(int size) {
            return new MyPublishRequestListBean[size];
        }
    };

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public ArrayList<MyPublishRequestBean> getList() {
        return list;
    }

    public void setList(ArrayList<MyPublishRequestBean> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNum);
        // writeTypedList marks a null list with a length of -1, so that the reader restores null.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
