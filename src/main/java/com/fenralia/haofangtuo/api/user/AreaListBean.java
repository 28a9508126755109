/*
 * Pairs a store district id with a list of SelectionBean choices, which fastjson fills from the
 * store_district_id and list keys, and passes them between components as a Parcelable. The int id
 * is written before the typed list, and the Parcel constructor reads them in that order,
 * rebuilding each list entry through SelectionBean.CREATOR. A null list comes back as null.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 类名：AreaListBean
 * 功能描述： 区域列表
 */
public class AreaListBean extends BaseModel implements Parcelable {

    @JSONField(name = "store_district_id")
    private int storeDistrictId;
    /**
     * No annotation, so the JSON key is the property name "list". The getter hands back this same
     * list object, so changes made through it alter the bean.
     */
    private ArrayList<SelectionBean> list;

    public AreaListBean() {

    }

    protected AreaListBean(Parcel in) {
        this.storeDistrictId = in.readInt();
        this.list = in.createTypedArrayList(SelectionBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.storeDistrictId);
        dest.writeTypedList(this.list);
    }

    public static final Creator<AreaListBean> CREATOR = new Creator<AreaListBean>() {
        @Override
        public AreaListBean createFromParcel(Parcel source) {
            return new AreaListBean(source);
        }

        @Override
        public AreaListBean[] newArray(int size) {
            return new AreaListBean[size];
        }
    };

    public int getStoreDistrictId() {
        return storeDistrictId;
    }

    public void setStoreDistrictId(int storeDistrictId) {
        this.storeDistrictId = storeDistrictId;
    }

    public ArrayList<SelectionBean> getList() {
        return list;
    }

    public void setList(ArrayList<SelectionBean> list) {
        this.list = list;
    }
}
