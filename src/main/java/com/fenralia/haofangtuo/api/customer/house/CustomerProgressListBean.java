/*
 * Holds one step of a customer report's progress. fastjson fills it from JSON using the @JSONField
 * key names, and it travels between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order: eight scalar fields first, then the
 * nested flow_detail list last. CREATOR rebuilds instances through that constructor, and the order
 * and follow-up beans embed these steps as typed lists.
 */
package com.fenralia.haofangtuo.api.customer.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 客户报备进度
 */

public class CustomerProgressListBean extends BaseModel implements Parcelable {

    @JSONField(name = "flow_sub_title")
    private String flowSubTitle;
    @JSONField(name = "flow_title")
    private String flowTitle;
    @JSONField(name = "flow_date")
    private String flowDate;
    @JSONField(name = "flow_time")
    private String flowTime;
    @JSONField(name = "flow_status")
    private int flowStatus;
    private int iStep;
    @JSONField(name = "flow_detail_title")
    private String flowDetailTitle;
    @JSONField(name = "flow_reason")
    private String flowReason;
    /**
     * Two levels of lists: each inner list is a group of detail entries, and the outer list holds
     * those groups in order.
     */
    @JSONField(name = "flow_detail")
    private ArrayList<ArrayList<FlowDetailBean>> flowDetail;

    public CustomerProgressListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel data carries no field
     * names, so swapping two reads of the same type would silently put values into the wrong
     * fields.
     */
    protected CustomerProgressListBean(Parcel in) {
        flowSubTitle = in.readString();
        flowTitle = in.readString();
        flowDate = in.readString();
        flowTime = in.readString();
        flowStatus = in.readInt();
        iStep = in.readInt();
        flowDetailTitle = in.readString();
        flowReason = in.readString();
        // flow_detail is read last, matching the writeList in writeToParcel
        flowDetail = new ArrayList<>();
        in.readList(flowDetail, FlowDetailBean.class.getClassLoader());
    }

    public static final Creator<CustomerProgressListBean> CREATOR = new Creator<CustomerProgressListBean>() {
        @Override
        public CustomerProgressListBean createFromParcel(Parcel in) {
            return new CustomerProgressListBean(in);
        }

        @Override
        public CustomerProgressListBean[] newArray(int size) {
            return new CustomerProgressListBean[size];
        }
    };

    public String getFlowSubTitle() {
        return flowSubTitle;
    }

    public void setFlowSubTitle(String flowSubTitle) {
        this.flowSubTitle = flowSubTitle;
    }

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

    public String getFlowDetailTitle() {
        return flowDetailTitle;
    }

    public void setFlowDetailTitle(String flowDetailTitle) {
        this.flowDetailTitle = flowDetailTitle;
    }

    public String getFlowReason() {
        return flowReason;
    }

    public void setFlowReason(String flowReason) {
        this.flowReason = flowReason;
    }

    public ArrayList<ArrayList<FlowDetailBean>> getFlowDetail() {
        return flowDetail;
    }

    public void setFlowDetail(ArrayList<ArrayList<FlowDetailBean>> flowDetail) {
        this.flowDetail = flowDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flowSubTitle);
        dest.writeString(flowTitle);
        dest.writeString(flowDate);
        dest.writeString(flowTime);
        dest.writeInt(flowStatus);
        dest.writeInt(iStep);
        dest.writeString(flowDetailTitle);
        dest.writeString(flowReason);
        // writeList stores each element with a type tag, so each inner ArrayList is written as a
        // list along with its own elements. This must stay the final write to match the
        // constructor.
        dest.writeList(flowDetail);
    }
}
