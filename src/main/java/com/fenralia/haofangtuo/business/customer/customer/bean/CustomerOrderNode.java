/*
 * Describes one node of an order: a name, a lit flag and a description, mapped from node_name,
 * is_light and node_desc. Besides the no-argument constructor, a three-argument constructor builds
 * nodes directly in code. The boolean is parcelled as a single byte between the two strings, and
 * the Parcel constructor reads name, flag and description in that same order.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 客户：订单节点实体类
 */
public class CustomerOrderNode extends BaseModel implements Parcelable {

    @JSONField(name = "node_name")
    private String nodeName;
    @JSONField(name = "is_light")
    private boolean isLight;
    @JSONField(name = "node_desc")
    private String nodeDesc;

    /**
     * Builds a fully set node without JSON, e.g. new CustomerOrderNode(name, true, desc) for a lit
     * node.
     */
    public CustomerOrderNode(String nodeName, boolean isLight, String nodeDesc) {
        this.nodeName = nodeName;
        this.isLight = isLight;
        this.nodeDesc = nodeDesc;
    }

    public CustomerOrderNode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nodeName);
        // Parcel is written here with a byte for the boolean: 1 for true, 0 for false.
        dest.writeByte(this.isLight ? (byte) 1 : (byte) 0);
        dest.writeString(this.nodeDesc);
    }

    protected CustomerOrderNode(Parcel in) {
        this.nodeName = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for a lit node.
        this.isLight = in.readByte() != 0;
        this.nodeDesc = in.readString();
    }

    public static final Creator<CustomerOrderNode> CREATOR = new Creator<CustomerOrderNode>() {
        @Override
        public CustomerOrderNode createFromParcel(Parcel source) {
            return new CustomerOrderNode(source);
        }

        @Override
        public CustomerOrderNode[] newArray(int size) {
            return new CustomerOrderNode[size];
        }
    };

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Returns isLight; the getter name differs from the setter setLight, so both names must be
     * kept in mind when renaming.
     */
    public boolean is_light() {
        return isLight;
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    public String getNodeDesc() {
        return nodeDesc;
    }

    public void setNodeDesc(String nodeDesc) {
        this.nodeDesc = nodeDesc;
    }

}
