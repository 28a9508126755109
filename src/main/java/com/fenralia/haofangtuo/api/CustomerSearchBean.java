/*
 * Holds one customer search match, filled from JSON through the fastjson field names and passed
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them: name, mobile, id, common user id, then key. Any change on one
 * side must be mirrored on the other, or every later field reads the wrong data.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 客源匹配搜索
 */

public class CustomerSearchBean extends BaseModel implements Parcelable {
    /**
     * customer_name	String	否	客源姓名
     * customer_mobile	String	否	客源手机号
     * customer_id	int	否	客源id
     * common_user_id	int	否	客源客户表示
     */
    @JSONField(name = "customer_name")
    private String customerName;
    @JSONField(name = "customer_mobile")
    private String customerMobile;
    @JSONField(name = "customer_id")
    private int customerId;
    @JSONField(name = "common_user_id")
    private int commonUserId;

    /**
     * Unlike the other fields, key has no JSONField name; it is still written to and read from the
     * Parcel.
     */
    private String key;//使用成员表示这种搜索结果条目

    public CustomerSearchBean() {
    }

    protected CustomerSearchBean(Parcel in) {
        this.customerName = in.readString();
        this.customerMobile = in.readString();
        this.customerId = in.readInt();
        this.commonUserId = in.readInt();
        this.key = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel; CustomerSearchListBean
     * passes it to createTypedArrayList to read its list.
     */
    public static final Creator<CustomerSearchBean> CREATOR = new Creator<CustomerSearchBean>() {
        @Override
        public CustomerSearchBean createFromParcel(Parcel in) {
            return new CustomerSearchBean(in);
        }

        @Override
        public CustomerSearchBean[] newArray(int size) {
            return new CustomerSearchBean[size];
        }
    };

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCommonUserId() {
        return commonUserId;
    }

    public void setCommonUserId(int commonUserId) {
        this.commonUserId = commonUserId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerName);
        dest.writeString(this.customerMobile);
        dest.writeInt(this.customerId);
        dest.writeInt(this.commonUserId);
        // key is written last, matching the read order in the Parcel constructor.
        dest.writeString(this.key);
    }
}
