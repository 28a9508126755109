/*
 * Carries the list of cities where tours are open, with a total count, and makes it Parcelable.
 * The cities are OpenCityBean items, parceled through that class's CREATOR.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

/**
 * 类描述：开通看房团城市列表结构体
 */

public class CondoTourCityListBean extends BaseModel implements Parcelable{
    private int total;
    private List<OpenCityBean> list;

    public CondoTourCityListBean() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OpenCityBean> getList() {
        return list;
    }

    public void setList(List<OpenCityBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // The typed list is written after the int total. The constructor reads it in that same
        // order, and a null list comes back as null.
        dest.writeTypedList(this.list);
    }

    /**
     * createTypedArrayList needs OpenCityBean.CREATOR, so OpenCityBean must remain Parcelable for
     * this to work.
     */
    protected CondoTourCityListBean(Parcel in) {
        this.total = in.readInt();
        this.list = in.createTypedArrayList(OpenCityBean.CREATOR);
    }

    public static final Creator<CondoTourCityListBean> CREATOR = new Creator<CondoTourCityListBean>() {
        @Override
        public CondoTourCityListBean createFromParcel(Parcel source) {
            return new CondoTourCityListBean(source);
        }

        @Override
        public CondoTourCityListBean[] newArray(int size) {
            return new CondoTourCityListBean[size];
        }
    };
}
