/*
 * Holds a customer's enrollment data: a remaining count and the list of properties enrolled, taken
 * from "apply_remain" and "loupan_list". Unlike the other beans here, its list is parceled with
 * writeList and readList rather than with typed-list calls.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 类注释：C端用户报名信息结构
 */
public class CustomerEnrollBean extends BaseModel implements Parcelable {
    @JSONField(name = "apply_remain")
    private int applyRemain;
    @JSONField(name = "loupan_list")
    private ArrayList<CustomerEnrollLouPanBean> loupanList;

    public CustomerEnrollBean() {
    }

    public int getApplyRemain() {
        return applyRemain;
    }

    public void setApplyRemain(int applyRemain) {
        this.applyRemain = applyRemain;
    }

    public ArrayList<CustomerEnrollLouPanBean> getLoupanList() {
        return loupanList;
    }

    public void setLoupanList(ArrayList<CustomerEnrollLouPanBean> loupanList) {
        this.loupanList = loupanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.applyRemain);
        // writeList writes a size and then each element through writeValue, which stores its class
        // name. That costs more than writeTypedList but needs no CREATOR at the read site.
        dest.writeList(this.loupanList);
    }

    protected CustomerEnrollBean(Parcel in) {
        this.applyRemain = in.readInt();
        // readList fills an existing list, so one is created first. Because of this, a list
        // written as null comes back as an empty list, not null.
        this.loupanList = new ArrayList<>();
        // The class loader lets readList resolve the class names writeList stored for each
        // CustomerEnrollLouPanBean.
        in.readList(this.loupanList, CustomerEnrollLouPanBean.class.getClassLoader());
    }

    public static final Creator<CustomerEnrollBean> CREATOR = new Creator<CustomerEnrollBean>() {
        @Override
        public CustomerEnrollBean createFromParcel(Parcel source) {
            return new CustomerEnrollBean(source);
        }

        @Override
        public CustomerEnrollBean[] newArray(int size) {
            return new CustomerEnrollBean[size];
        }
    };
}
