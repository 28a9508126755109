/*
 * Order model carrying an order id, a room number, a list of order nodes and a list of flow
 * entries, each mapped from a snake_case JSON key. Parcelling writes the two strings and then the
 * two typed lists. The Parcel constructor reads them back in that order, rebuilding the lists
 * through CustomerOrderNode.CREATOR and CustomerOrderFlow.CREATOR, so both element types must stay
 * Parcelable.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class CustomerOrder extends BaseModel implements Parcelable{

    @JSONField(name = "order_id")
    private String orderId;
    @JSONField(name = "room_no")
    private String roomNo;
    @JSONField(name = "order_node_list")
    private List<CustomerOrderNode> orderNodeList;
    @JSONField(name = "order_flow")
    private List<CustomerOrderFlow> orderFlow;

    /**
     * Public no-argument constructor used for JSON parsing and direct construction.
     */
    public CustomerOrder() {
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<CustomerOrderNode> getOrderNodeList() {
        return orderNodeList;
    }

    public void setOrderNodeList(List<CustomerOrderNode> orderNodeList) {
        this.orderNodeList = orderNodeList;
    }

    public List<CustomerOrderFlow> getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(List<CustomerOrderFlow> orderFlow) {
        this.orderFlow = orderFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is orderId, roomNo, node list, flow list; the Parcel constructor must read in
        // exactly this order.
        dest.writeString(this.orderId);
        dest.writeString(this.roomNo);
        dest.writeTypedList(this.orderNodeList);
        dest.writeTypedList(this.orderFlow);
    }

    protected CustomerOrder(Parcel in) {
        this.orderId = in.readString();
        this.roomNo = in.readString();
        // Each element type's CREATOR rebuilds its entries; a null list is written as -1 and comes
        // back null.
        this.orderNodeList = in.createTypedArrayList(CustomerOrderNode.CREATOR);
        this.orderFlow = in.createTypedArrayList(CustomerOrderFlow.CREATOR);
    }

    public static final Creator<CustomerOrder> CREATOR = new Creator<CustomerOrder>() {
        @Override
        public CustomerOrder createFromParcel(Parcel source) {
            return new CustomerOrder(source);
        }

        @Override
        public CustomerOrder[] newArray(int size) {
            return new CustomerOrder[size];
        }
    };
}
