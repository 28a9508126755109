/*
 * Holds fourteen values, eight ints and six Strings, that fastjson fills from the JSON keys named
 * in the @JSONField annotations, and lets them travel between Android components as a Parcelable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR builds beans through that constructor, so these three pieces must change together. The
 * getters and setters only store and return values, with no checks or conversion.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class AuthTradeBean extends BaseModel implements Parcelable {

    @JSONField(name = "auto_id")
    private int autoId;
    @JSONField(name = "user_id")
    private int userId;
    @JSONField(name = "service_range")
    private String serviceRange;
    @JSONField(name = "working_month")
    private int workingMonth;
    @JSONField(name = "trade_inviter")
    private String tradeInviter;
    @JSONField(name = "order_no")
    private String orderNo;
    @JSONField(name = "audit_status")
    private int auditStatus;
    @JSONField(name = "audit_result")
    private int auditResult;
    /**
     * Kept as a plain int with no conversion to a date type, and it is stored and parcelled
     * exactly as received.
     */
    @JSONField(name = "audit_time")
    private int auditTime;
    /**
     * Has no annotation, so fastjson matches this field by its own name, remark.
     */
    private String remark;
    @JSONField(name = "operate_user_id")
    private int operateUserId;
    @JSONField(name = "auth_source")
    private int authSource;
    @JSONField(name = "esf_trade_service_ask_pro")
    private String esfTradeServiceAskPro;
    @JSONField(name = "esf_trade_service_pro")
    private String esfTradeServicePro;

    /**
     * Empty constructor that lets fastjson and callers create a blank bean, with ints starting at
     * 0 and Strings at null.
     */
    public AuthTradeBean() {
    }

    /**
     * Parcel carries no field names, so a read that is out of place shifts every later value into
     * the wrong field, or reads a String slot as an int.
     */
    protected AuthTradeBean(Parcel in) {
        autoId = in.readInt();
        userId = in.readInt();
        serviceRange = in.readString();
        workingMonth = in.readInt();
        tradeInviter = in.readString();
        orderNo = in.readString();
        auditStatus = in.readInt();
        auditResult = in.readInt();
        auditTime = in.readInt();
        remark = in.readString();
        operateUserId = in.readInt();
        authSource = in.readInt();
        esfTradeServiceAskPro = in.readString();
        esfTradeServicePro = in.readString();
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position. Null Strings are written by writeString and come back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(autoId);
        dest.writeInt(userId);
        dest.writeString(serviceRange);
        dest.writeInt(workingMonth);
        dest.writeString(tradeInviter);
        dest.writeString(orderNo);
        dest.writeInt(auditStatus);
        dest.writeInt(auditResult);
        dest.writeInt(auditTime);
        dest.writeString(remark);
        dest.writeInt(operateUserId);
        dest.writeInt(authSource);
        dest.writeString(esfTradeServiceAskPro);
        dest.writeString(esfTradeServicePro);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild parcelled beans. newArray
     * returns an array of the requested size in which every slot is null.
     */
    public static final Creator<AuthTradeBean> CREATOR = new Creator<AuthTradeBean>() {
        @Override
        public AuthTradeBean createFromParcel(Parcel in) {
            return new AuthTradeBean(in);
        }

        @Override
        public AuthTradeBean[] newArray(int size) {
            return new AuthTradeBean[size];
        }
    };

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }

    public int getWorkingMonth() {
        return workingMonth;
    }

    public void setWorkingMonth(int workingMonth) {
        this.workingMonth = workingMonth;
    }

    public String getTradeInviter() {
        return tradeInviter;
    }

    public void setTradeInviter(String tradeInviter) {
        this.tradeInviter = tradeInviter;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public int getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(int auditTime) {
        this.auditTime = auditTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOperateUserId() {
        return operateUserId;
    }

    public void setOperateUserId(int operateUserId) {
        this.operateUserId = operateUserId;
    }

    public int getAuthSource() {
        return authSource;
    }

    public void setAuthSource(int authSource) {
        this.authSource = authSource;
    }

    public String getEsfTradeServiceAskPro() {
        return esfTradeServiceAskPro;
    }

    public void setEsfTradeServiceAskPro(String esfTradeServiceAskPro) {
        this.esfTradeServiceAskPro = esfTradeServiceAskPro;
    }

    public String getEsfTradeServicePro() {
        return esfTradeServicePro;
    }

    public void setEsfTradeServicePro(String esfTradeServicePro) {
        this.esfTradeServicePro = esfTradeServicePro;
    }
}
