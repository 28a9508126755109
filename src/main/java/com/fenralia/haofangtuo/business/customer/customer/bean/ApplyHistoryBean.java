/*
 * Holds one apply record, parsed from JSON through its JSONField names, and can be passed between
 * screens as a Parcelable. The Parcel constructor and writeToParcel read and write the same eleven
 * fields in the same order. CREATOR is the object Android uses to rebuild the record from a
 * Parcel.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 一条申请记录：申请单号、预约 id、类型、名称、审核状态、日期、价格、房号、面积与更新时间。
 */
public class ApplyHistoryBean extends BaseModel implements Parcelable {
    /**
     * JSONField maps the snake_case response keys to these fields; fields without it, such as date
     * and price, match their keys by name.
     */
    @JSONField(name = "apply_id")
    private long applyId;
    @JSONField(name = "appointment_id")
    private long appointmentId;
    @JSONField(name = "apply_type")
    private int applyType;
    @JSONField(name = "apply_name")
    private String applyName;
    @JSONField(name = "audit_status")
    private String auditStatus;
    @JSONField(name = "audit_status_name")
    private String auditStatusName;
    /**
     * date, price and area are kept as strings exactly as received, and no number parsing happens
     * in this class.
     */
    private String date;
    private String price;
    @JSONField(name = "room_no")
    private String roomNo;
    private String area;
    @JSONField(name = "update_time")
    private String updateTime;

    public ApplyHistoryBean() {
    }

    /**
     * The read order must match writeToParcel field for field: two longs, one int, then eight
     * strings. Swapping any pair would shift every later read.
     */
    protected ApplyHistoryBean(Parcel in) {
        applyId = in.readLong();
        appointmentId = in.readLong();
        applyType = in.readInt();
        applyName = in.readString();
        auditStatus = in.readString();
        auditStatusName = in.readString();
        date = in.readString();
        price = in.readString();
        roomNo = in.readString();
        area = in.readString();
        updateTime = in.readString();
    }

    /**
     * Android needs this static field for Parcelable; newArray only allocates, and every entry
     * starts null.
     */
    public static final Creator<ApplyHistoryBean> CREATOR = new Creator<ApplyHistoryBean>() {
        @Override
        public ApplyHistoryBean createFromParcel(Parcel in) { return new ApplyHistoryBean(in); }

        @Override
        public ApplyHistoryBean[] newArray(int size) { return new ApplyHistoryBean[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(applyId);
        dest.writeLong(appointmentId);
        dest.writeInt(applyType);
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip.
        dest.writeString(applyName);
        dest.writeString(auditStatus);
        dest.writeString(auditStatusName);
        dest.writeString(date);
        dest.writeString(price);
        dest.writeString(roomNo);
        dest.writeString(area);
        dest.writeString(updateTime);
    }

    public long getApplyId() { return applyId; }
    public void setApplyId(long applyId) { this.applyId = applyId; }
    public long getAppointmentId() { return appointmentId; }
    public void setAppointmentId(long appointmentId) { this.appointmentId = appointmentId; }
    public int getApplyType() { return applyType; }
    public void setApplyType(int applyType) { this.applyType = applyType; }
    public String getApplyName() { return applyName; }
    public void setApplyName(String applyName) { this.applyName = applyName; }
    public String getAuditStatus() { return auditStatus; }
    public void setAuditStatus(String auditStatus) { this.auditStatus = auditStatus; }
    public String getAuditStatusName() { return auditStatusName; }
    public void setAuditStatusName(String auditStatusName) { this.auditStatusName = auditStatusName; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRoomNo() { return roomNo; }
    public void setRoomNo(String roomNo) { this.roomNo = roomNo; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
}
