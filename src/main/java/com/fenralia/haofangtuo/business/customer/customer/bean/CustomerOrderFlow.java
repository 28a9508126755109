/*
 * Holds one flow entry of an order: an int node type from the node_type key and a nested
 * CustomerOrerFlowData payload. It parcels the int first and then the payload as a Parcelable, and
 * reads them back in the same order.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 客户：订单流程实体类
 */
public class CustomerOrderFlow extends BaseModel implements Parcelable {

    @JSONField(name = "node_type")
    private int nodeType;
    private CustomerOrerFlowData data;


    public CustomerOrderFlow() {
    }


    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public CustomerOrerFlowData getData() {
        return data;
    }

    public void setData(CustomerOrerFlowData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nodeType);
        // writeParcelable records the payload's class name before its contents, which lets the
        // read side find the right type. A null payload is written as null and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected CustomerOrderFlow(Parcel in) {
        this.nodeType = in.readInt();
        // The class loader of CustomerOrerFlowData is used to resolve the class name written by
        // writeParcelable.
        this.data = in.readParcelable(CustomerOrerFlowData.class.getClassLoader());
    }

    public static final Creator<CustomerOrderFlow> CREATOR = new Creator<CustomerOrderFlow>() {
        @Override
        public CustomerOrderFlow createFromParcel(Parcel source) {
            return new CustomerOrderFlow(source);
        }

        @Override
        public CustomerOrderFlow[] newArray(int size) {
            return new CustomerOrderFlow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
