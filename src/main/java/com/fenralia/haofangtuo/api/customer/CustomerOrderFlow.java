/*
 * Describes one step in an order's progress timeline: a title, a date, a time, a numeric status
 * and a step index. fastjson binds the first four through JSONField annotations on the private
 * fields, while iStep has no key annotation. The Parcel constructor and writeToParcel copy all
 * five fields in one shared order, so a step can pass between Android components.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerOrderFlow extends BaseModel implements Parcelable {

    @JSONField(name = "flow_title")
    private String flowTitle;
    /**
     * The date and time are kept as the strings the server sends. No parsing or formatting happens
     * in this class.
     */
    @JSONField(name = "flow_date")
    private String flowDate;
    @JSONField(name = "flow_time")
    private String flowTime;
    @JSONField(name = "flow_status")
    private int flowStatus;
    /**
     * Unlike the four fields above it, iStep has no JSONField key. It is still written to and read
     * from the parcel like the others.
     */
    private int iStep;

    public CustomerOrderFlow() {
    }

    /**
     * Reads three strings and then two ints, matching writeToParcel. The read order is the only
     * link between the two methods.
     */
    protected CustomerOrderFlow(Parcel in) {
        flowTitle = in.readString();
        flowDate = in.readString();
        flowTime = in.readString();
        flowStatus = in.readInt();
        iStep = in.readInt();
    }

    public static final Creator<CustomerOrderFlow> CREATOR = new Creator<CustomerOrderFlow>() {
        @Override
        public CustomerOrderFlow createFromParcel(Parcel in) {
            return new CustomerOrderFlow(in);
        }

        @Override
        public CustomerOrderFlow[] newArray(int size) {
            return new CustomerOrderFlow[size];
        }
    };

    public String getFlowTitle() {
        return flowTitle;
    }

    public void setFlowTitle(String flowTitle) {
        this.flowTitle = flowTitle;
    }

    public String getFlowDate() {
        return flowDate;
    }

    public void setFlowDate(String flowDate) {
        this.flowDate = flowDate;
    }

    public String getFlowTime() {
        return flowTime;
    }

    public void setFlowTime(String flowTime) {
        this.flowTime = flowTime;
    }

    public int getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    public int getiStep() {
        return iStep;
    }

    public void setiStep(int iStep) {
        this.iStep = iStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flowTitle);
        dest.writeString(flowDate);
        dest.writeString(flowTime);
        dest.writeInt(flowStatus);
        dest.writeInt(iStep);
    }
}
