/*
 * Holds a customer's id, mobile number and name, filled from JSON through the fastjson keys and
 * passed between Android components as a Parcelable. The parcel constructor reads back exactly the
 * sequence writeToParcel writes: the id as an int, then the mobile and the name as strings.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NamePhoneBean extends BaseModel implements Parcelable {

    public NamePhoneBean() {

    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Both the mobile and the name are
     * strings, so swapping these two reads would silently exchange them rather than fail.
     */
    protected NamePhoneBean(Parcel in) {
        this.customerId = in.readInt();
        this.customerMobile = in.readString();
        this.customerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.customerId);
        dest.writeString(this.customerMobile);
        dest.writeString(this.customerName);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild single instances
     * and arrays from a parcel.
     */
    public static final Creator<NamePhoneBean> CREATOR = new Creator<NamePhoneBean>() {
        @Override
        public NamePhoneBean createFromParcel(Parcel source) {
            return new NamePhoneBean(source);
        }

        @Override
        public NamePhoneBean[] newArray(int size) {
            return new NamePhoneBean[size];
        }
    };

    @JSONField(name = "customer_id")
    private int customerId;
    @JSONField(name = "customer_mobile")
    private String customerMobile;
    @JSONField(name = "customer_name")
    private String customerName;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
