/*
 * Wraps a list of CustomerSearchBean items so a whole search result can be passed as one
 * Parcelable.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 客源类
 */

public class CustomerSearchListBean extends BaseModel implements Parcelable {

    private ArrayList<CustomerSearchBean> list;

    public CustomerSearchListBean() {
    }

    protected CustomerSearchListBean(Parcel in) {
        // Items are rebuilt with CustomerSearchBean.CREATOR; writeTypedList records the list
        // length first, so a null list written by writeToParcel reads back as null.
        this.list = in.createTypedArrayList(CustomerSearchBean.CREATOR);
    }

    public static final Creator<CustomerSearchListBean> CREATOR = new Creator<CustomerSearchListBean>() {
        @Override
        public CustomerSearchListBean createFromParcel(Parcel in) {
            return new CustomerSearchListBean(in);
        }

        @Override
        public CustomerSearchListBean[] newArray(int size) {
            return new CustomerSearchListBean[size];
        }
    };

    public ArrayList<CustomerSearchBean> getList() {
        return list;
    }

    public void setList(ArrayList<CustomerSearchBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }
}
