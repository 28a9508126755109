/*
 * Holds one row of a list response. fastjson maps JSON keys onto the fields through the @JSONField
 * names, and Android can pass the same object between components as a Parcelable. writeToParcel
 * writes every field in one fixed order, and the Parcel constructor reads them back in that same
 * order. That shared order is the only thing tying each value to its field, because a Parcel
 * stores no names. Nested values are written and read by their own parcel code: the order flow
 * list uses CustomerOrderFlow.CREATOR, and the two button objects use readParcelable and
 * writeParcelable. The getters and setters hold no logic and return or store the references
 * unchanged.
 */
package com.fenralia.haofangtuo.api.customer.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.customer.CustomerOrderFlow;

import java.util.ArrayList;

/**
 * Each field is read from JSON under the key in its annotation, not under its Java name. Renaming
 * a field therefore leaves JSON parsing unchanged, but editing an annotation string changes which
 * key is read.
 */
public class HouseBaoBeiListBean implements Parcelable {

    @JSONField(name = "house_id")
    private int houseId;
    @JSONField(name = "dk_id")
    private int dkId;
    @JSONField(name = "order_id")
    private int orderId;
    @JSONField(name = "loupan_name")
    private String loupanName;
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "update_date")
    private String updateDate;
    @JSONField(name = "update_time")
    private String updateTime;
    @JSONField(name = "lastest_status")
    private String lastestStatus;
    @JSONField(name = "lastest_record")
    private String lastestRecord;
    @JSONField(name = "purchase_price")
    private String purchasePrice = "";
    @JSONField(name = "protect_desc")
    private String protectDesc = "";
    @JSONField(name = "protect_time")
    private String protectTime;
    @JSONField(name = "order_flow")
    private ArrayList<CustomerOrderFlow> orderFlow;
    //看房时间窗 开始时间
    @JSONField(name = "seehouse_start_time_limit")
    private Long seehouseStartTimeLimit;
    //看房时间窗 结束时间
    @JSONField(name = "seehouse_end_time_limit")
    private Long seehouseEndTimeLimit;
    //预约时间 开始时间
    @JSONField(name = "seehouse_start_time")
    private Long seehouseStartTime;
    //预约时间 结束时间
    @JSONField(name = "seehouse_end_time")
    private Long seehouseEndTime;
    @JSONField(name = "seehouse_editable")
    private int seehouseEditable;
    @JSONField(name = "qrcode_url")
    private String qrcodeUrl;
    @JSONField(name = "resident_name")
    private String residentName;
    @JSONField(name = "resident_mobile")
    private String residentMobile;
    @JSONField(name = "resident_wechat_id")
    private String residentWechatId;
    @JSONField(name = "qrcode_url_expire_date")
    private String qrcodeUrlExpireDate;
    @JSONField(name = "apply_btn_group")
    private NewHouseApplyBtnGroupBean applyBtnGroup;
    @JSONField(name = "order_process_type")
    private int orderProcessType;
    @JSONField(name = "apply_count")
    private int applyCount;
    /**
     * In the parcel this boolean is stored as a single byte, 1 for true and 0 for false.
     */
    @JSONField(name = "apply_btn")
    private boolean applyBtn;
    /**
     * 跳转url
     */
    @JSONField(name = "apply_url")
    private String applyUrl;
    @JSONField(name = "two_report")
    private int twoReport;
    @JSONField(name = "show_see_house_sign")
    private int showSeeHouseSign;

    @JSONField(name = "operate_button")
    private NewHouseOperateBean operateButton;
    /**
     * These three counts are read from the keys "xf", "esf" and "oversea". NewHouseBaoBeiBean
     * reads the same three keys into fields with the same names.
     */
    @JSONField(name = "xf")
    private int newHouseCount;
    @JSONField(name = "esf")
    private int secondHouseCount;
    @JSONField(name = "oversea")
    private int overseaHouseCount;
    @JSONField(name = "show_remind_button")
    private int showRemindButton;

    /**
     * JSON parsing uses this constructor to create an empty bean before filling it. Until set, the
     * ints are 0, applyBtn is false, the object fields are null, and the two strings are "".
     */
    public HouseBaoBeiListBean() {
    }

    /**
     * Rebuilds a bean from data written by writeToParcel. Every read must match the write at the
     * same position and of the same type. For example, the first three readInt calls take houseId,
     * dkId and orderId in that order. Reading a string where an int was written shifts every later
     * field. A new field has to be added to both methods at the same position.
     */
    protected HouseBaoBeiListBean(Parcel in) {
        houseId = in.readInt();
        dkId = in.readInt();
        orderId = in.readInt();
        loupanName = in.readString();
        loupanId = in.readInt();
        updateDate = in.readString();
        updateTime = in.readString();
        lastestStatus = in.readString();
        lastestRecord = in.readString();
        purchasePrice = in.readString();
        protectTime = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null. Otherwise it
        // returns a new ArrayList whose elements are built by CustomerOrderFlow.CREATOR.
        orderFlow = in.createTypedArrayList(CustomerOrderFlow.CREATOR);
        seehouseStartTimeLimit = (Long) in.readValue(Long.class.getClassLoader());
        seehouseEndTimeLimit = (Long) in.readValue(Long.class.getClassLoader());
        seehouseStartTime = (Long) in.readValue(Long.class.getClassLoader());
        seehouseEndTime = (Long) in.readValue(Long.class.getClassLoader());
        seehouseEditable = in.readInt();
        qrcodeUrl = in.readString();
        residentName = in.readString();
        residentMobile = in.readString();
        residentWechatId = in.readString();
        qrcodeUrlExpireDate = in.readString();
        orderProcessType = in.readInt();
        applyCount = in.readInt();
        // Turns the stored byte back into a boolean, so any nonzero byte reads as true.
        applyBtn = in.readByte() != 0;
        applyUrl = in.readString();
        twoReport = in.readInt();
        showSeeHouseSign = in.readInt();
        newHouseCount = in.readInt();
        secondHouseCount = in.readInt();
        overseaHouseCount = in.readInt();
        protectDesc = in.readString();
        showRemindButton = in.readInt();
        // The two nested objects come last. readParcelable reads the class name that
        // writeParcelable stored and builds the object through that class's CREATOR. A null
        // written there reads back as null.
        applyBtnGroup = in.readParcelable(NewHouseApplyBtnGroupBean.class.getClassLoader());
        operateButton = in.readParcelable(NewHouseApplyBtnGroupBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field when it unparcels the class. createFromParcel
     * delegates to the protected constructor. newArray returns an array of the requested size with
     * every slot null.
     */
    public static final Creator<HouseBaoBeiListBean> CREATOR = new Creator<HouseBaoBeiListBean>() {
        @Override
        public HouseBaoBeiListBean createFromParcel(Parcel in) {
            return new HouseBaoBeiListBean(in);
        }

        @Override
        public HouseBaoBeiListBean[] newArray(int size) {
            return new HouseBaoBeiListBean[size];
        }
    };

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getDkId() {
        return dkId;
    }

    public void setDkId(int dkId) {
        this.dkId = dkId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastestStatus() {
        return lastestStatus;
    }

    public void setLastestStatus(String lastestStatus) {
        this.lastestStatus = lastestStatus;
    }

    public String getLastestRecord() {
        return lastestRecord;
    }

    public void setLastestRecord(String lastestRecord) {
        this.lastestRecord = lastestRecord;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getProtectTime() {
        return protectTime;
    }

    public void setProtectTime(String protectTime) {
        this.protectTime = protectTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this bean.
     */
    public ArrayList<CustomerOrderFlow> getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(ArrayList<CustomerOrderFlow> orderFlow) {
        this.orderFlow = orderFlow;
    }

    public Long getSeehouseStartTimeLimit() {
        return seehouseStartTimeLimit;
    }

    public void setSeehouseStartTimeLimit(Long seehouseStartTimeLimit) {
        this.seehouseStartTimeLimit = seehouseStartTimeLimit;
    }

    public Long getSeehouseEndTimeLimit() {
        return seehouseEndTimeLimit;
    }

    public void setSeehouseEndTimeLimit(Long seehouseEndTimeLimit) {
        this.seehouseEndTimeLimit = seehouseEndTimeLimit;
    }

    public Long getSeehouseStartTime() {
        return seehouseStartTime;
    }

    public void setSeehouseStartTime(Long seehouseStartTime) {
        this.seehouseStartTime = seehouseStartTime;
    }

    public Long getSeehouseEndTime() {
        return seehouseEndTime;
    }

    public void setSeehouseEndTime(Long seehouseEndTime) {
        this.seehouseEndTime = seehouseEndTime;
    }

    public int getSeehouseEditable() {
        return seehouseEditable;
    }

    public void setSeehouseEditable(int seehouseEditable) {
        this.seehouseEditable = seehouseEditable;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getResidentName() {
        return residentName;
    }

    public void setResidentName(String residentName) {
        this.residentName = residentName;
    }

    public String getResidentMobile() {
        return residentMobile;
    }

    public void setResidentMobile(String residentMobile) {
        this.residentMobile = residentMobile;
    }

    public String getResidentWechatId() {
        return residentWechatId;
    }

    public void setResidentWechatId(String residentWechatId) {
        this.residentWechatId = residentWechatId;
    }

    public String getQrcodeUrlExpireDate() {
        return qrcodeUrlExpireDate;
    }

    public void setQrcodeUrlExpireDate(String qrcodeUrlExpireDate) {
        this.qrcodeUrlExpireDate = qrcodeUrlExpireDate;
    }

    public NewHouseApplyBtnGroupBean getApplyBtnGroup() {
        return applyBtnGroup;
    }

    public void setApplyBtnGroup(NewHouseApplyBtnGroupBean applyBtnGroup) {
        this.applyBtnGroup = applyBtnGroup;
    }

    public int getOrderProcessType() {
        return orderProcessType;
    }

    public void setOrderProcessType(int orderProcessType) {
        this.orderProcessType = orderProcessType;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public boolean isApplyBtn() {
        return applyBtn;
    }

    public void setApplyBtn(boolean applyBtn) {
        this.applyBtn = applyBtn;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public int getTwoReport() {
        return twoReport;
    }

    public void setTwoReport(int twoReport) {
        this.twoReport = twoReport;
    }

    public NewHouseOperateBean getOperateButton() {
        return operateButton;
    }

    public void setOperateButton(NewHouseOperateBean operateButton) {
        this.operateButton = operateButton;
    }

    public int getNewHouseCount() {
        return newHouseCount;
    }

    public void setNewHouseCount(int newHouseCount) {
        this.newHouseCount = newHouseCount;
    }

    public int getSecondHouseCount() {
        return secondHouseCount;
    }

    public void setSecondHouseCount(int secondHouseCount) {
        this.secondHouseCount = secondHouseCount;
    }

    public int getOverseaHouseCount() {
        return overseaHouseCount;
    }

    public void setOverseaHouseCount(int overseaHouseCount) {
        this.overseaHouseCount = overseaHouseCount;
    }

    public String getProtectDesc() {
        return protectDesc;
    }

    public void setProtectDesc(String protectDesc) {
        this.protectDesc = protectDesc;
    }

    public int getShowRemindButton() {
        return showRemindButton;
    }

    public void setShowRemindButton(int showRemindButton) {
        this.showRemindButton = showRemindButton;
    }

    public int getShowSeeHouseSign() {
        return showSeeHouseSign;
    }

    public void setShowSeeHouseSign(int showSeeHouseSign) {
        this.showSeeHouseSign = showSeeHouseSign;
    }

    /**
     * Returning 0 declares that the written data holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout that the protected constructor reads back. flags is passed on
     * unchanged to the two nested writeParcelable calls at the end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseId);
        dest.writeInt(dkId);
        dest.writeInt(orderId);
        dest.writeString(loupanName);
        dest.writeInt(loupanId);
        dest.writeString(updateDate);
        dest.writeString(updateTime);
        dest.writeString(lastestStatus);
        dest.writeString(lastestRecord);
        dest.writeString(purchasePrice);
        dest.writeString(protectTime);
        // writeTypedList writes the list length, or -1 for a null list, and then each element's
        // own writeToParcel output.
        dest.writeTypedList(orderFlow);
        dest.writeValue(seehouseStartTimeLimit);
        dest.writeValue(seehouseEndTimeLimit);
        dest.writeValue(seehouseStartTime);
        dest.writeValue(seehouseEndTime);
        dest.writeInt(seehouseEditable);
        dest.writeString(qrcodeUrl);
        dest.writeString(residentName);
        dest.writeString(residentMobile);
        dest.writeString(residentWechatId);
        dest.writeString(qrcodeUrlExpireDate);
        dest.writeInt(orderProcessType);
        dest.writeInt(applyCount);
        dest.writeByte((byte) (applyBtn ? 1 : 0));
        dest.writeString(applyUrl);
        dest.writeInt(twoReport);
        dest.writeInt(showSeeHouseSign);
        dest.writeInt(newHouseCount);
        dest.writeInt(secondHouseCount);
        dest.writeInt(overseaHouseCount);
        dest.writeString(protectDesc);
        dest.writeInt(showRemindButton);
        dest.writeParcelable(applyBtnGroup, flags);
        dest.writeParcelable(operateButton, flags);

    }
}
