/*
 * Data holder for seventeen values: mostly strings, one int audit code and a list of PubImageBean
 * items. fastjson fills it, mapping snake_case JSON keys onto camelCase fields through @JSONField,
 * and unannotated fields bind by their own names. It travels between Android components as a
 * Parcelable. writeToParcel emits the seventeen values in a fixed sequence that differs from the
 * declaration order, and the Parcel constructor reads them back in that same sequence. A new field
 * must therefore be inserted at the same position in both.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.List;

public class CustomerOrerFlowData extends BaseModel implements Parcelable {
    /**
     * The Android framework looks up this public static field named CREATOR to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<CustomerOrerFlowData> CREATOR = new Parcelable.Creator<CustomerOrerFlowData>() {
        @Override
        public CustomerOrerFlowData createFromParcel(Parcel parcel) {
            // Delegates to the protected constructor, which consumes values in the order
            // writeToParcel produced them.
            return new CustomerOrerFlowData(parcel);
        }

        @Override
        public CustomerOrerFlowData[] newArray(int size) {
            return new CustomerOrerFlowData[size];
        }
    };
    private String area;
    private String dateTypeInfo;
    private String price;
    private String priceTypeInfo;
    private String remark;
    @JSONField(name = "audit_status")
    private String auditStatus;
    @JSONField(name = "audit_name")
    private String auditName;
    @JSONField(name = "audit_code")
    private int auditCode;
    @JSONField(name = "reject_reason")
    private String rejectReason;
    @JSONField(name = "see_time_rule")
    private String seeTimeRule;
    @JSONField(name = "room_no")
    private String roomNo;
    private String complainReason;
    private String complainRemark;
    @JSONField(name = "operation_name")
    private String operationName;
    private String date;
    private String time;
    /**
     * A null list stays null across a parcel round trip, because writeTypedList records null as a
     * length of -1 and createTypedArrayList turns that back into null.
     */
    @JSONField(name = "resource_list")
    private List<PubImageBean> resourceList;

    @Override
    public int describeContents() {
        // Zero means the flattened data carries no file descriptors.
        return 0;
    }

    /**
     * Lets fastjson create an empty instance before it fills fields through setters or annotated
     * fields.
     */
    public CustomerOrerFlowData() {
    }

    public String getComplainReason() {
        return this.complainReason;
    }

    public void setComplainReason(String complainReason) {
        this.complainReason = complainReason;
    }

    public String getComplainRemark() {
        return this.complainRemark;
    }

    public void setComplainRemark(String complainRemark) {
        this.complainRemark = complainRemark;
    }

    protected CustomerOrerFlowData(Parcel parcel) {
        // Reads follow writeToParcel's order, not the declaration order. A mismatch would assign
        // every later value to the wrong field.
        this.operationName = parcel.readString();
        this.date = parcel.readString();
        this.time = parcel.readString();
        this.remark = parcel.readString();
        this.price = parcel.readString();
        this.complainReason = parcel.readString();
        this.complainRemark = parcel.readString();
        this.roomNo = parcel.readString();
        // Each element is rebuilt through PubImageBean.CREATOR. When the writer recorded -1 the
        // result is null.
        this.resourceList = parcel.createTypedArrayList(PubImageBean.CREATOR);
        this.area = parcel.readString();
        this.rejectReason = parcel.readString();
        this.auditStatus = parcel.readString();
        this.dateTypeInfo = parcel.readString();
        this.priceTypeInfo = parcel.readString();
        this.seeTimeRule = parcel.readString();
        this.auditName = parcel.readString();
        // auditCode is the only int in the stream and comes last, matching the final writeInt.
        this.auditCode = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order must match the Parcel constructor.
        parcel.writeString(this.operationName);
        parcel.writeString(this.date);
        parcel.writeString(this.time);
        parcel.writeString(this.remark);
        parcel.writeString(this.price);
        parcel.writeString(this.complainReason);
        parcel.writeString(this.complainRemark);
        parcel.writeString(this.roomNo);
        // Writes the element count followed by each element's own writeToParcel output, or -1 for
        // a null list.
        parcel.writeTypedList(this.resourceList);
        parcel.writeString(this.area);
        parcel.writeString(this.rejectReason);
        parcel.writeString(this.auditStatus);
        parcel.writeString(this.dateTypeInfo);
        parcel.writeString(this.priceTypeInfo);
        parcel.writeString(this.seeTimeRule);
        parcel.writeString(this.auditName);
        // This is the last value in the stream, so anything appended here must also be read at the
        // end of the Parcel constructor.
        parcel.writeInt(this.auditCode);
    }

    public String getOperationName() {
        return this.operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomNo() {
        return this.roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public List<PubImageBean> getResourceList() {
        return this.resourceList;
    }

    public void setResourceList(List<PubImageBean> resourceList) {
        this.resourceList = resourceList;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRejectReason() {
        return this.rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getAuditStatus() {
        return this.auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getDateTypeInfo() {
        return this.dateTypeInfo;
    }

    public void setDateTypeInfo(String dateTypeInfo) {
        this.dateTypeInfo = dateTypeInfo;
    }

    public String getPriceTypeInfo() {
        return this.priceTypeInfo;
    }

    public void setPriceTypeInfo(String priceTypeInfo) {
        this.priceTypeInfo = priceTypeInfo;
    }

    public String getSeeTimeRule() {
        return this.seeTimeRule;
    }

    public void setSeeTimeRule(String seeTimeRule) {
        this.seeTimeRule = seeTimeRule;
    }

    public String getAuditName() {
        return this.auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public int getAuditCode() {
        return this.auditCode;
    }

    public void setAuditCode(int auditCode) {
        this.auditCode = auditCode;
    }
}
