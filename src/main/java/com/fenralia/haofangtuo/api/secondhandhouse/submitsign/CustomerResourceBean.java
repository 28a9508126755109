/*
 * Carries one customer record with both camelCase fields (customerMobile, customerName) and
 * snake_case fields (customer_id, customer_mobile, customer_name) for a name and a mobile number.
 * Each pair is stored independently. The class is parcelable, with all five strings written and
 * read in declaration order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse.submitsign;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerResourceBean implements Parcelable {
    /**
     * customerMobile and customer_mobile are distinct fields; setting one never updates the other,
     * so a reader must check whichever one the source filled.
     */
    private String customerMobile;
    private String customerName;
    private String customer_id;
    private String customer_mobile;
    private String customer_name;

    public CustomerResourceBean() {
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

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * The five readValue calls mirror the five writeValue calls in writeToParcel one for one; any
     * null string comes back as null.
     */
    protected CustomerResourceBean(Parcel in) {
        customerMobile = (String) in.readValue(getClass().getClassLoader());
        customerName = (String) in.readValue(getClass().getClassLoader());
        customer_id = (String) in.readValue(getClass().getClassLoader());
        customer_mobile = (String) in.readValue(getClass().getClassLoader());
        customer_name = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(customerMobile);
        dest.writeValue(customerName);
        dest.writeValue(customer_id);
        dest.writeValue(customer_mobile);
        dest.writeValue(customer_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray returns an
     * array of nulls for the caller to fill.
     */
    public static final Creator<CustomerResourceBean> CREATOR = new Creator<CustomerResourceBean>() {
        @Override
        public CustomerResourceBean createFromParcel(Parcel in) {
            return new CustomerResourceBean(in);
        }

        @Override
        public CustomerResourceBean[] newArray(int size) {
            return new CustomerResourceBean[size];
        }
    };
}
