/*
 * Describes one customer's progress record: contact details, property name, purchase price, a
 * protection-time value and the ordered list of progress steps. fastjson fills it from JSON
 * through the @JSONField keys, and Android parcels carry it between components. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, with ints and strings
 * interleaved and the orderFlow list last. Each step in that list is parcelled through
 * CustomerProgressListBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.customer.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 客户进度实体
 */

public class CustomerProgressOrderBean extends BaseModel implements Parcelable{

    @JSONField(name = "customer_id")
    private int customerId;
    @JSONField(name = "customer_name")
    private String customerName;
    @JSONField(name = "customer_phone")
    private String customerPhone;
    @JSONField(name = "wechat_id")
    private String wechatId;
    @JSONField(name = "loupan_name")
    private String loupanName;
    /**
     * Kept as the int flag received from JSON rather than a boolean; this class gives its values
     * no meaning.
     */
    @JSONField(name = "show_remind_button")
    private int showRemindButton;
    @JSONField(name = "purchase_price")
    private String purchasePrice;
    /**
     * Stored as a plain int; this class does not fix its unit.
     */
    @JSONField(name = "protect_time")
    private int protectTime;
    @JSONField(name = "order_flow")
    private ArrayList<CustomerProgressListBean> orderFlow;

    public CustomerProgressOrderBean() {
    }

    /**
     * Mirrors writeToParcel field for field. Any field added or reordered there must change here
     * too, or every later read shifts onto the wrong value.
     */
    protected CustomerProgressOrderBean(Parcel in) {
        customerId = in.readInt();
        customerName = in.readString();
        customerPhone = in.readString();
        wechatId = in.readString();
        loupanName = in.readString();
        showRemindButton = in.readInt();
        purchasePrice = in.readString();
        protectTime = in.readInt();
        // createTypedArrayList reads the count that writeTypedList wrote and builds each step with
        // its CREATOR. A list written as null comes back as null rather than empty.
        orderFlow = in.createTypedArrayList(CustomerProgressListBean.CREATOR);
    }

    public static final Creator<CustomerProgressOrderBean> CREATOR = new Creator<CustomerProgressOrderBean>() {
        @Override
        public CustomerProgressOrderBean createFromParcel(Parcel in) {
            return new CustomerProgressOrderBean(in);
        }

        @Override
        public CustomerProgressOrderBean[] newArray(int size) {
            return new CustomerProgressOrderBean[size];
        }
    };

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public int getShowRemindButton() {
        return showRemindButton;
    }

    public void setShowRemindButton(int showRemindButton) {
        this.showRemindButton = showRemindButton;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getProtectTime() {
        return protectTime;
    }

    public void setProtectTime(int protectTime) {
        this.protectTime = protectTime;
    }

    public ArrayList<CustomerProgressListBean> getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(ArrayList<CustomerProgressListBean> orderFlow) {
        this.orderFlow = orderFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(customerId);
        dest.writeString(customerName);
        dest.writeString(customerPhone);
        dest.writeString(wechatId);
        dest.writeString(loupanName);
        dest.writeInt(showRemindButton);
        dest.writeString(purchasePrice);
        dest.writeInt(protectTime);
        // writeTypedList writes the size and then each step's own writeToParcel output, so the
        // layout of CustomerProgressListBean is embedded inside this parcel.
        dest.writeTypedList(orderFlow);
    }
}
