/*
 * Data holder for one report record: customer and resident contact strings, loupan identifiers, a
 * CustomerOrder list, two nested button Parcelables, a red-dot flag and a see-house time window.
 * fastjson fills it from snake_case JSON keys through @JSONField, and it travels between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor must agree on one
 * sequence of twenty-four values. That sequence mixes a long, strings, a typed list, nested
 * Parcelables, a byte-encoded boolean, ints and four longs. The four see-house times are boxed
 * Long in memory but plain longs in the parcel.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseApplyBtnGroupBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportOperateBtnBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class CustomerProgressOrderNewBean extends BaseModel implements Parcelable {
    /**
     * The Android framework looks up this public static field named CREATOR to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<CustomerProgressOrderNewBean> CREATOR = new Parcelable.Creator<CustomerProgressOrderNewBean>() {
        @Override
        public CustomerProgressOrderNewBean createFromParcel(Parcel parcel) {
            // Delegates to the protected constructor, which reads values in writeToParcel's order.
            return new CustomerProgressOrderNewBean(parcel);
        }

        @Override
        public CustomerProgressOrderNewBean[] newArray(int size) {
            return new CustomerProgressOrderNewBean[size];
        }
    };
    @JSONField(name = "apply_btn_group")
    private NewHouseApplyBtnGroupBean applyBtnGroup;
    @JSONField(name = "apply_btn_url")
    private String applyBtnUrl;
    @JSONField(name = "apply_list_url")
    private String applyListUrl;
    @JSONField(name = "customer_name")
    private String customerName;
    @JSONField(name = "customer_phone")
    private String customerPhone;
    @JSONField(name = "hf_see_person")
    private String hfSeePerson;
    @JSONField(name = "hf_see_phone")
    private String hfSeePhone;
    @JSONField(name = "is_sync_loupan")
    private int isSyncLoupan;
    @JSONField(name = "loupan_id")
    private String loupanId;
    @JSONField(name = "loupan_name")
    private String loupanName;
    @JSONField(name = "operate_button")
    private NewHouseReportOperateBtnBean operateButton;
    @JSONField(name = "order_list")
    private List<CustomerOrder> orderList;
    @JSONField(name = "report_id")
    private long reportId;
    @JSONField(name = "resident_id")
    private int residentId;
    @JSONField(name = "resident_mobile")
    private String residentMobile;
    @JSONField(name = "resident_name")
    private String residentName;
    @JSONField(name = "resident_wechat_id")
    private String residentWechatId;
    @JSONField(name = "see_protect_time")
    private String seeProtectTime;
    @JSONField(name = "seehouse_end_time")
    private Long seehouseEndTime;
    @JSONField(name = "seehouse_end_time_limit")
    private Long seehouseEndTimeLimit;
    @JSONField(name = "seehouse_notice")
    private String seehouseNotice;
    @JSONField(name = "seehouse_start_time")
    private Long seehouseStartTime;
    @JSONField(name = "seehouse_start_time_limit")
    private Long seehouseStartTimeLimit;
    @JSONField(name = "show_red_dot")
    private boolean showRedDot;

    @Override
    public int describeContents() {
        return 0;
    }

    public CustomerProgressOrderNewBean() {
    }

    protected CustomerProgressOrderNewBean(Parcel parcel) {
        // reportId is read first because writeToParcel writes it first. Every later read depends
        // on earlier reads consuming exactly what was written before them.
        this.reportId = parcel.readLong();
        this.customerName = parcel.readString();
        this.customerPhone = parcel.readString();
        this.loupanId = parcel.readString();
        this.loupanName = parcel.readString();
        this.residentName = parcel.readString();
        this.residentMobile = parcel.readString();
        this.residentWechatId = parcel.readString();
        this.applyListUrl = parcel.readString();
        this.applyBtnUrl = parcel.readString();
        // Rebuilds one CustomerOrder per element through CustomerOrder.CREATOR. A length of -1
        // written for a null list yields null.
        this.orderList = parcel.createTypedArrayList(CustomerOrder.CREATOR);
        // readParcelable resolves the class name stored by writeParcelable through the given class
        // loader, and returns null if null was written.
        this.applyBtnGroup = (NewHouseApplyBtnGroupBean) parcel.readParcelable(NewHouseApplyBtnGroupBean.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever emits 0 or 1.
        this.showRedDot = parcel.readByte() != 0;
        this.isSyncLoupan = parcel.readInt();
        this.residentId = parcel.readInt();
        this.seeProtectTime = parcel.readString();
        this.hfSeePerson = parcel.readString();
        this.hfSeePhone = parcel.readString();
        this.seehouseNotice = parcel.readString();
        // A null time was written as 0, so it comes back as 0L, not null. For example,
        // seehouseStartTime null is written as 0 and read as Long 0.
        this.seehouseStartTime = Long.valueOf(parcel.readLong());
        this.seehouseEndTime = Long.valueOf(parcel.readLong());
        this.seehouseStartTimeLimit = Long.valueOf(parcel.readLong());
        this.seehouseEndTimeLimit = Long.valueOf(parcel.readLong());
        // This is the last read, matching the final writeParcelable call; the nested object's own
        // fields are consumed inside its CREATOR.
        this.operateButton = (NewHouseReportOperateBtnBean) parcel.readParcelable(NewHouseReportOperateBtnBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these calls defines the parcel layout, and the constructor above must read
        // the same twenty-four values in the same order.
        parcel.writeLong(this.reportId);
        parcel.writeString(this.customerName);
        parcel.writeString(this.customerPhone);
        parcel.writeString(this.loupanId);
        parcel.writeString(this.loupanName);
        parcel.writeString(this.residentName);
        parcel.writeString(this.residentMobile);
        parcel.writeString(this.residentWechatId);
        parcel.writeString(this.applyListUrl);
        parcel.writeString(this.applyBtnUrl);
        parcel.writeTypedList(this.orderList);
        // Passing flags through gives the nested Parcelable the same write flags as this object.
        parcel.writeParcelable(this.applyBtnGroup, flags);
        // Encodes the flag as one byte, which the constructor decodes with != 0.
        parcel.writeByte(this.showRedDot ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.isSyncLoupan);
        parcel.writeInt(this.residentId);
        parcel.writeString(this.seeProtectTime);
        parcel.writeString(this.hfSeePerson);
        parcel.writeString(this.hfSeePhone);
        parcel.writeString(this.seehouseNotice);
        // These calls unbox the Longs; a null see-house time is written as 0.
        parcel.writeLong(this.seehouseStartTime != null ? this.seehouseStartTime.longValue() : 0L);
        parcel.writeLong(this.seehouseEndTime != null ? this.seehouseEndTime.longValue() : 0L);
        parcel.writeLong(this.seehouseStartTimeLimit != null ? this.seehouseStartTimeLimit.longValue() : 0L);
        parcel.writeLong(this.seehouseEndTimeLimit != null ? this.seehouseEndTimeLimit.longValue() : 0L);
        // The nested button object is written last. A null value is recorded as null and read back
        // as null.
        parcel.writeParcelable(this.operateButton, flags);
    }

    public long getReportId() {
        return this.reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return this.customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getLoupanId() {
        return this.loupanId;
    }

    public void setLoupanId(String loupanId) {
        this.loupanId = loupanId;
    }

    public String getLoupanName() {
        return this.loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getResidentName() {
        return this.residentName;
    }

    public void setResidentName(String residentName) {
        this.residentName = residentName;
    }

    public String getResidentMobile() {
        return this.residentMobile;
    }

    public void setResidentMobile(String residentMobile) {
        this.residentMobile = residentMobile;
    }

    public String getResidentWechatId() {
        return this.residentWechatId;
    }

    public void setResidentWechatId(String residentWechatId) {
        this.residentWechatId = residentWechatId;
    }

    public String getApplyListUrl() {
        return this.applyListUrl;
    }

    public void setApplyListUrl(String applyListUrl) {
        this.applyListUrl = applyListUrl;
    }

    public String getApplyBtnUrl() {
        return this.applyBtnUrl;
    }

    public void setApplyBtnUrl(String applyBtnUrl) {
        this.applyBtnUrl = applyBtnUrl;
    }

    public List<CustomerOrder> getOrderList() {
        return this.orderList;
    }

    public void setOrderList(List<CustomerOrder> orderList) {
        this.orderList = orderList;
    }

    public NewHouseApplyBtnGroupBean getApplyBtnGroup() {
        return this.applyBtnGroup;
    }

    public void setApplyBtnGroup(NewHouseApplyBtnGroupBean applyBtnGroup) {
        this.applyBtnGroup = applyBtnGroup;
    }

    public boolean isShowRedDot() {
        return this.showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public int getIsSyncLoupan() {
        // Returns the int exactly as received from is_sync_loupan; nothing here interprets its
        // values.
        return this.isSyncLoupan;
    }

    public void setIsSyncLoupan(int isSyncLoupan) {
        this.isSyncLoupan = isSyncLoupan;
    }

    public int getResidentId() {
        return this.residentId;
    }

    public void setResidentId(int residentId) {
        this.residentId = residentId;
    }

    public String getSeeProtectTime() {
        return this.seeProtectTime;
    }

    public void setSeeProtectTime(String seeProtectTime) {
        this.seeProtectTime = seeProtectTime;
    }

    public String getHfSeePerson() {
        return this.hfSeePerson;
    }

    public void setHfSeePerson(String hfSeePerson) {
        this.hfSeePerson = hfSeePerson;
    }

    public String getHfSeePhone() {
        return this.hfSeePhone;
    }

    public void setHfSeePhone(String hfSeePhone) {
        this.hfSeePhone = hfSeePhone;
    }

    public String getSeehouseNotice() {
        return this.seehouseNotice;
    }

    public void setSeehouseNotice(String seehouseNotice) {
        this.seehouseNotice = seehouseNotice;
    }

    public Long getSeehouseStartTime() {
        // Returns null when the JSON lacked this time. After a parcel round trip, a null arrives
        // as 0L instead.
        return this.seehouseStartTime;
    }

    public void setSeehouseStartTime(Long seehouseStartTime) {
        this.seehouseStartTime = seehouseStartTime;
    }

    public Long getSeehouseEndTime() {
        return this.seehouseEndTime;
    }

    public void setSeehouseEndTime(Long seehouseEndTime) {
        this.seehouseEndTime = seehouseEndTime;
    }

    public Long getSeehouseStartTimeLimit() {
        return this.seehouseStartTimeLimit;
    }

    public void setSeehouseStartTimeLimit(Long seehouseStartTimeLimit) {
        this.seehouseStartTimeLimit = seehouseStartTimeLimit;
    }

    public Long getSeehouseEndTimeLimit() {
        return this.seehouseEndTimeLimit;
    }

    public void setSeehouseEndTimeLimit(Long seehouseEndTimeLimit) {
        this.seehouseEndTimeLimit = seehouseEndTimeLimit;
    }

    public NewHouseReportOperateBtnBean getOperateButton() {
        return this.operateButton;
    }

    public void setOperateButton(NewHouseReportOperateBtnBean operateButton) {
        this.operateButton = operateButton;
    }
}
