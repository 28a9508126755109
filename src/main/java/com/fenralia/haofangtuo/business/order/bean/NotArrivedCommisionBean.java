/*
 * Holds one commission record for an order whose payout has not yet arrived. fastjson fills it
 * from the server's snake_case keys through the @JSONField names, and Android components pass it
 * between each other as a Parcelable. The Parcel constructor and writeToParcel move the same
 * eighteen fields in one fixed order, and that order is the only contract between them; CREATOR
 * rebuilds instances from that stream. viewType, inAccount and outAccount carry no @JSONField name
 * and are set through their setters or restored from a parcel. Money amounts and the update time
 * stay strings exactly as received, so nothing here parses or rounds them.
 */
package com.fenralia.haofangtuo.business.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NotArrivedCommisionBean extends BaseModel implements Parcelable {

    /**
     * The JSON key business_type lands in a field named houseType, so the server payload and
     * getHouseType refer to the same value under different names.
     */
    @JSONField(name = "business_type")
    private int houseType;//商机类型
    @JSONField(name = "final_reward_amount")
    private String finalRewardAmount;//最终佣金
    @JSONField(name = "final_tax_amount")
    private String finalTaxAmount;//最终个税
    @JSONField(name = "brokerage_id")
    private int brokerageId;//佣金记录id
    @JSONField(name = "cust_name")
    private String custName;//客户姓名
    @JSONField(name = "loupan_id")
    private int loupanId;//楼盘id
    @JSONField(name = "loupan_name")
    private String loupanName;//楼盘名称
    @JSONField(name = "total_money")
    private String totalMoney;//应付佣金
    @JSONField(name = "status")
    private int status;//状态
    @JSONField(name = "status_name")
    private String statusName;
    @JSONField(name = "final_amount")
    private String finalAmount;//最终佣金打款金额
    @JSONField(name = "update_time")
    private String updateTime;//更新时间
    @JSONField(name = "room_no")
    private String roomNo;//房号
    @JSONField(name = "not_broker_reason")
    private String notBrokerReason;//不分佣的拒绝原因
    /**
     * Kept as the raw string from the server; nothing in this class checks its format before it
     * reaches the views.
     */
    @JSONField(name = "font_color")
    private String fontColor;//字体颜色

    /**
     * Starts at 0 when built by the no-arg constructor or by fastjson; a parceled copy gets back
     * whatever value was written, so a value set before parceling survives the trip.
     */
    private int viewType = 0;
    private String inAccount;//订单入账
    private String outAccount;//订单出账

    public NotArrivedCommisionBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, ints with readInt and strings
     * with readString. fontColor comes last here even though it is declared before viewType.
     * Adding or moving a field therefore means changing both methods identically, or every later
     * value is read from the wrong slot.
     */
    protected NotArrivedCommisionBean(Parcel in) {
        houseType = in.readInt();
        finalRewardAmount = in.readString();
        finalTaxAmount = in.readString();
        brokerageId = in.readInt();
        custName = in.readString();
        loupanId = in.readInt();
        loupanName = in.readString();
        totalMoney = in.readString();
        status = in.readInt();
        statusName = in.readString();
        finalAmount = in.readString();
        updateTime = in.readString();
        roomNo = in.readString();
        notBrokerReason = in.readString();
        viewType = in.readInt();
        inAccount = in.readString();
        outAccount = in.readString();
        fontColor = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild single instances
     * and arrays when a bean is unparceled, so its name and modifiers must stay as they are.
     */
    public static final Creator<NotArrivedCommisionBean> CREATOR = new Creator<NotArrivedCommisionBean>() {
        @Override
        public NotArrivedCommisionBean createFromParcel(Parcel in) {
            return new NotArrivedCommisionBean(in);
        }

        @Override
        public NotArrivedCommisionBean[] newArray(int size) {
            return new NotArrivedCommisionBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written unconditionally; a null string is written as
     * null and readString hands it back as null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(houseType);
        dest.writeString(finalRewardAmount);
        dest.writeString(finalTaxAmount);
        dest.writeInt(brokerageId);
        dest.writeString(custName);
        dest.writeInt(loupanId);
        dest.writeString(loupanName);
        dest.writeString(totalMoney);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeString(finalAmount);
        dest.writeString(updateTime);
        dest.writeString(roomNo);
        dest.writeString(notBrokerReason);
        dest.writeInt(viewType);
        dest.writeString(inAccount);
        dest.writeString(outAccount);
        dest.writeString(fontColor);
    }

    /**
     * The accessors below return and replace fields directly, with no validation or conversion.
     */
    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getFinalRewardAmount() {
        return finalRewardAmount;
    }

    public void setFinalRewardAmount(String finalRewardAmount) {
        this.finalRewardAmount = finalRewardAmount;
    }

    public String getFinalTaxAmount() {
        return finalTaxAmount;
    }

    public void setFinalTaxAmount(String finalTaxAmount) {
        this.finalTaxAmount = finalTaxAmount;
    }

    public int getBrokerageId() {
        return brokerageId;
    }

    public void setBrokerageId(int brokerageId) {
        this.brokerageId = brokerageId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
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

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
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

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getNotBrokerReason() {
        return notBrokerReason;
    }

    public void setNotBrokerReason(String notBrokerReason) {
        this.notBrokerReason = notBrokerReason;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getInAccount() {
        return inAccount;
    }

    public void setInAccount(String inAccount) {
        this.inAccount = inAccount;
    }

    public String getOutAccount() {
        return outAccount;
    }

    public void setOutAccount(String outAccount) {
        this.outAccount = outAccount;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}
