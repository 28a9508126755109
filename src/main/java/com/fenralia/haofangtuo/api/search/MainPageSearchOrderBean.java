/*
 * Describes one order hit from the main page search: an int id plus loupan name, customer name,
 * customer phone and status name as strings. It is filled from JSON through annotated setters. It
 * is passed between Android components as a Parcelable whose read order matches its write order.
 */
package com.fenralia.haofangtuo.api.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class MainPageSearchOrderBean extends BaseModel implements Parcelable {
    private int id;
    private String loupanName;
    private String custName;
    private String custPhone;
    private String statusName;

    public MainPageSearchOrderBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoupanName() {
        return loupanName;
    }

    @JSONField(name = "loupan_name")
    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getCustName() {
        return custName;
    }

    @JSONField(name = "cust_name")
    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustPhone() {
        return custPhone;
    }

    @JSONField(name = "cust_phone")
    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getStatusName() {
        return statusName;
    }

    @JSONField(name = "status_name")
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Reads one int and then four strings, in the same order as writeToParcel. A null string
     * written there reads back as null.
     */
    protected MainPageSearchOrderBean(Parcel in) {
        id = in.readInt();
        loupanName = in.readString();
        custName = in.readString();
        custPhone = in.readString();
        statusName = in.readString();
    }

    public static final Creator<MainPageSearchOrderBean> CREATOR = new Creator<MainPageSearchOrderBean>() {
        @Override
        public MainPageSearchOrderBean createFromParcel(Parcel in) {
            return new MainPageSearchOrderBean(in);
        }

        @Override
        public MainPageSearchOrderBean[] newArray(int size) {
            return new MainPageSearchOrderBean[size];
        }
    };

    /**
     * Returns 0 because the bean holds only an int and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(loupanName);
        dest.writeString(custName);
        dest.writeString(custPhone);
        dest.writeString(statusName);
    }

}
