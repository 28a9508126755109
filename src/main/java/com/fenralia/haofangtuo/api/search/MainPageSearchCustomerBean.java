/*
 * Carries one customer hit from the main page search (id, name and mobile) and can be passed
 * between Android components as a Parcelable. The snake_case JSON keys are declared on the
 * setters. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.fenralia.haofangtuo.api.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class MainPageSearchCustomerBean extends BaseModel implements Parcelable {
    private int customerId;
    private String customerName;
    private String customerMobile;

    public MainPageSearchCustomerBean() {
    }

    public int getCustomerId() {
        return customerId;
    }

    @JSONField(name = "customer_id")
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    @JSONField(name = "customer_name")
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    @JSONField(name = "customer_mobile")
    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * Reads int, string, string to mirror writeToParcel. Adding or reordering a field on only one
     * side would shift every later value into the wrong field.
     */
    protected MainPageSearchCustomerBean(Parcel in) {
        customerId = in.readInt();
        customerName = in.readString();
        customerMobile = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Creator<MainPageSearchCustomerBean> CREATOR = new Creator<MainPageSearchCustomerBean>() {
        @Override
        public MainPageSearchCustomerBean createFromParcel(Parcel in) {
            return new MainPageSearchCustomerBean(in);
        }

        @Override
        public MainPageSearchCustomerBean[] newArray(int size) {
            return new MainPageSearchCustomerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(customerId);
        dest.writeString(customerName);
        dest.writeString(customerMobile);
    }
}
