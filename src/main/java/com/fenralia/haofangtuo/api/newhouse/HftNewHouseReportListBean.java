/*
 * Represents one entry of a report-order list: customer, loupan, status, viewing times, QR code
 * data, and three nested beans for resident, operate-button and apply-button-group data. Fastjson
 * fills it from snake_case JSON keys. Only part of it crosses a Parcel: writeToParcel writes
 * twenty-one values (ints, strings and the three nested Parcelables), and the protected
 * constructor reads them back in the same order. The four seehouse Long times and the eleven
 * fields declared after the marker comment are not parcelled. A rebuilt copy therefore has those
 * Strings and Longs null and those ints 0, except the three Longs initialised to 0L, which hold 0.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseApplyBtnGroupBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Description:  报备单列表返回实体
 */
public class HftNewHouseReportListBean extends BaseModel implements Parcelable {
    
    /**
     * This constructor is declared before the fields, but Java still runs field initializers
     * first. So order_create_time, order_failure_time and see_end_time are 0 here, while the other
     * unparcelled fields keep their defaults: null for Strings and Longs, 0 for ints.
     */
    protected HftNewHouseReportListBean(Parcel in) {
        // Each read must match the type and position of its write in writeToParcel. Swapping a
        // readInt and a readString here would misalign every value after it.
        orderId = in.readInt();
        customerName = in.readString();
        customerMobile = in.readString();
        customerId = in.readInt();
        status = in.readInt();
        statusName = in.readString();
        statusUpdateTime = in.readString();
        loupanId = in.readInt();
        loupanName = in.readString();
        seetimeBetween = in.readString();
        residentUser = in.readString();
        showSign = in.readInt();
        qrCodeUrl = in.readString();
        qrcodeUrlExpireDate = in.readString();
        seehouseEditable = in.readInt();
        // Passing each nested class's loader lets Parcel resolve the class name stored by
        // writeParcelable. A nested bean written as null is read back as null.
        residentInfo = in.readParcelable(NewHouseReportResidentBean.class.getClassLoader());
        operateButton = in.readParcelable(NewHouseReportOperateBtnBean.class.getClassLoader());
        applyBtnGroup = in.readParcelable(NewHouseApplyBtnGroupBean.class.getClassLoader());
        protectTime = in.readString();
        protectDesc = in.readString();
        // This is the last value this bean owns. Any extra read past it would consume data that
        // the enclosing parcel wrote next.
        showBgyQrcode = in.readInt();
    }

    /**
     * Fastjson matches the JSONField name string, not the camelCase Java name. Renaming the field
     * keeps the mapping, while editing the string changes which JSON key is read.
     */
    @JSONField(name = "order_id")
    private int orderId;

    @JSONField(name = "customer_name")
    private String customerName;

    @JSONField(name = "customer_mobile")
    private String customerMobile;

    @JSONField(name = "customer_id")
    private int customerId;

    /**
     * Has no JSONField, unlike its neighbours, so fastjson matches it by the property name status
     * taken from its getter and setter.
     */
    private int status;

    @JSONField(name = "status_name")
    private String statusName;

    @JSONField(name = "status_update_time")
    private String statusUpdateTime;

    @JSONField(name = "loupan_id")
    private int loupanId;

    @JSONField(name = "loupan_name")
    private String loupanName;

    @JSONField(name = "seetime_between")
    private String seetimeBetween;

    @JSONField(name = "resident_user")
    private String residentUser;

    /**
     * A missing JSON key leaves this int at 0, so 0 cannot be told apart from absence.
     */
    @JSONField(name = "show_sign")
    private int showSign;

    @JSONField(name = "qr_code_url")
    private String qrCodeUrl;

    @JSONField(name = "qrcode_url_expire_date")
    private String qrcodeUrlExpireDate;

    /**
     * This and the next three Long fields are mapped from JSON but are not in writeToParcel, so
     * they are null in an instance rebuilt from a Parcel. As boxed Longs they are also null when
     * the JSON omits them, and unboxing a null result throws NullPointerException.
     */
    @JSONField(name = "seehouse_start_time_limit")
    private Long seehouseStartTimeLimit;

    @JSONField(name = "seehouse_end_time_limit")
    private Long seehouseEndTimeLimit;

    @JSONField(name = "seehouse_start_time")
    private Long seehouseStartTime;

    @JSONField(name = "seehouse_end_time")
    private Long seehouseEndTime;

    @JSONField(name = "seehouse_editable")
    private int seehouseEditable;

    /**
     * These three nested beans are parcelled with writeParcelable, so each of their types must
     * itself implement Parcelable.
     */
    @JSONField(name = "resident_info")
    private NewHouseReportResidentBean residentInfo;

    @JSONField(name = "operate_button")
    private NewHouseReportOperateBtnBean operateButton;

    @JSONField(name = "apply_btn_group")
    private NewHouseApplyBtnGroupBean applyBtnGroup;

    @JSONField(name = "protect_time")
    private String protectTime;

    @JSONField(name = "protect_desc")
    private String protectDesc;

    @JSONField(name = "show_bgy_qrcode")
    private int showBgyQrcode;

    // 以下字段不参与 Parcel 序列化
    /**
     * 驻守人名
     */
    private String hf_see_person;

    /**
     * 驻守人电话
     */
    private String hf_see_phone;
    /**
     * 是否已标记
     */
    private int hf_see_tag;

    /**
     * 是否可替换报备单
     */
    private int replace_report_tag;

    /**
     * 保护截止日期
     */
    private String see_protect_time;

    /**
     * 带看单类型
     */
    private int see_type;

    /**
     * 客户线上单状态
     */
    private int flag;

    /**
     * 接单时间
     */
    private Long order_create_time = 0L;

    /**
     * 接单截至时间
     */
    private Long order_failure_time = 0L;

    /**
     * 带看结束时间
     */
    private Long see_end_time = 0L;

    /**
     * 看房提示
     */
    private String seehouse_notice;

    /**
     * Gives fastjson and other callers an empty bean. All ints start at 0, Strings and the
     * seehouse Longs at null, and the three 0L-initialised Longs at 0.
     */
    public HftNewHouseReportListBean() {
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public void setStatusUpdateTime(String statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getSeetimeBetween() {
        return seetimeBetween;
    }

    public void setSeetimeBetween(String seetimeBetween) {
        this.seetimeBetween = seetimeBetween;
    }

    public String getResidentUser() {
        return residentUser;
    }

    public void setResidentUser(String residentUser) {
        this.residentUser = residentUser;
    }

    public int getShowSign() {
        return showSign;
    }

    public void setShowSign(int showSign) {
        this.showSign = showSign;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getQrcodeUrlExpireDate() {
        return qrcodeUrlExpireDate;
    }

    public void setQrcodeUrlExpireDate(String qrcodeUrlExpireDate) {
        this.qrcodeUrlExpireDate = qrcodeUrlExpireDate;
    }

    /**
     * Can return null, both when the JSON lacked the key and after unparcelling. Check the result
     * before unboxing it to long.
     */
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

    public NewHouseReportResidentBean getResidentInfo() {
        return residentInfo;
    }

    public void setResidentInfo(NewHouseReportResidentBean residentInfo) {
        this.residentInfo = residentInfo;
    }

    public NewHouseReportOperateBtnBean getOperateButton() {
        return operateButton;
    }

    public void setOperateButton(NewHouseReportOperateBtnBean operateButton) {
        this.operateButton = operateButton;
    }

    public NewHouseApplyBtnGroupBean getApplyBtnGroup() {
        return applyBtnGroup;
    }

    public void setApplyBtnGroup(NewHouseApplyBtnGroupBean applyBtnGroup) {
        this.applyBtnGroup = applyBtnGroup;
    }

    public String getProtectTime() {
        return protectTime;
    }

    public void setProtectTime(String protectTime) {
        this.protectTime = protectTime;
    }

    public String getProtectDesc() {
        return protectDesc;
    }

    public void setProtectDesc(String protectDesc) {
        this.protectDesc = protectDesc;
    }

    public int getShowBgyQrcode() {
        return showBgyQrcode;
    }

    public void setShowBgyQrcode(int showBgyQrcode) {
        this.showBgyQrcode = showBgyQrcode;
    }

    public String getHf_see_person() {
        return hf_see_person;
    }

    public void setHf_see_person(String hf_see_person) {
        this.hf_see_person = hf_see_person;
    }

    public String getHf_see_phone() {
        return hf_see_phone;
    }

    public void setHf_see_phone(String hf_see_phone) {
        this.hf_see_phone = hf_see_phone;
    }

    public int getHf_see_tag() {
        return hf_see_tag;
    }

    public void setHf_see_tag(int hf_see_tag) {
        this.hf_see_tag = hf_see_tag;
    }

    public int getReplace_report_tag() {
        return replace_report_tag;
    }

    public void setReplace_report_tag(int replace_report_tag) {
        this.replace_report_tag = replace_report_tag;
    }

    public String getSee_protect_time() {
        return see_protect_time;
    }

    public void setSee_protect_time(String see_protect_time) {
        this.see_protect_time = see_protect_time;
    }

    public int getSee_type() {
        return see_type;
    }

    public void setSee_type(int see_type) {
        this.see_type = see_type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Starts at 0 rather than null through its initializer. The setter accepts null, after which
     * this getter returns null.
     */
    public Long getOrder_create_time() {
        return order_create_time;
    }

    public void setOrder_create_time(Long order_create_time) {
        this.order_create_time = order_create_time;
    }

    public Long getOrder_failure_time() {
        return order_failure_time;
    }

    public void setOrder_failure_time(Long order_failure_time) {
        this.order_failure_time = order_failure_time;
    }

    public Long getSee_end_time() {
        return see_end_time;
    }

    public void setSee_end_time(Long see_end_time) {
        this.see_end_time = see_end_time;
    }

    public String getSeehouse_notice() {
        return seehouse_notice;
    }

    public void setSeehouse_notice(String seehouse_notice) {
        this.seehouse_notice = seehouse_notice;
    }

    /**
     * Zero tells Parcel that no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-one values in the order the Parcel constructor reads them, passing flags on to
     * the nested beans unchanged. Fields left out here lose their values in the copy, so a field
     * meant to survive a Parcel transfer must be added both here and at the same position in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeString(customerName);
        dest.writeString(customerMobile);
        dest.writeInt(customerId);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeString(statusUpdateTime);
        dest.writeInt(loupanId);
        dest.writeString(loupanName);
        dest.writeString(seetimeBetween);
        dest.writeString(residentUser);
        dest.writeInt(showSign);
        dest.writeString(qrCodeUrl);
        dest.writeString(qrcodeUrlExpireDate);
        dest.writeInt(seehouseEditable);
        // writeParcelable records the runtime class name before the bean's own data.
        // readParcelable uses that name together with the supplied class loader.
        dest.writeParcelable(residentInfo, flags);
        dest.writeParcelable(operateButton, flags);
        dest.writeParcelable(applyBtnGroup, flags);
        dest.writeString(protectTime);
        dest.writeString(protectDesc);
        dest.writeInt(showBgyQrcode);
    }

    /**
     * Android finds this field by its exact name when unparcelling. newArray returns an array
     * filled with nulls.
     */
    public static final Creator<HftNewHouseReportListBean> CREATOR = new Creator<HftNewHouseReportListBean>() {
        @Override
        public HftNewHouseReportListBean createFromParcel(Parcel in) {
            return new HftNewHouseReportListBean(in);
        }

        @Override
        public HftNewHouseReportListBean[] newArray(int size) {
            return new HftNewHouseReportListBean[size];
        }
    };
}
