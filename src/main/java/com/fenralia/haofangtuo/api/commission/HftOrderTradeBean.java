/*
 * Carries one commission order as fastjson reads it from the server and as Android passes it
 * between components in a Parcel. Most JSON keys are bound through @JSONField on the setters, so
 * parsing calls each setter with the snake_case value; stagedStatus is bound on its field instead.
 * The Parcel constructor reads twenty-one values in exactly the order writeToParcel writes them,
 * with strings and ints interleaved.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class HftOrderTradeBean implements Parcelable {
    private String sOrderId;    //订单ID
    private String sOrderSerialNum;    // 订单流水号
    private int iHouseId;   //房源ID
    private String sImageUrl;  //房源图片
    private String sCommunityName;     //小区名称
    private String sCommunityAddress;    //小区地址
    private String sPrice;     //房源价格
    private String sHouseType;  //几室几厅
    private String sHouseSpace;  //房源面积
    private String sHouseFloor;    //几楼
    private String sCommissionRate;    //佣金比例
    private int iAgentType;          //合作人类型
    private int iOrderStatus;       //订单状态
    private int iOrderType;    //订单类型
    /**
     * Filled from the "before_sign" key through its setter and parceled as an int between the
     * order type and the deal flag.
     */
    private int iBeforeSign;
    private int iIsDeal;    //是否成交
    private int iOrderStepId;    //订单步骤
    private String sOrderStepContent;  //订单状态文案
    /**
     * Filled from "order_step_failure" through its setter; it is parceled right after the step
     * content.
     */
    private String sOrderStepFailure;
    private String sHappenDate;     //成交状态时间

    /**
     * Unlike the others, this key is bound on the field, and its setter has no annotation. It is
     * also the last value in the parcel, so a new field can be added after it in both parcel
     * methods.
     */
    @JSONField(name = "staged_status")
    private int stagedStatus;   //分期状态

    /**
     * Lets fastjson build an empty instance before it calls the annotated setters.
     */
    public HftOrderTradeBean() {
    }

    /**
     * Reads strictly in write order. Because ints and strings are interleaved, reading one value
     * out of place misaligns every later read; for example, reading sImageUrl where the house id's
     * int sits would shift all the values after it.
     */
    protected HftOrderTradeBean(Parcel in) {
        sOrderId = in.readString();
        sOrderSerialNum = in.readString();
        iHouseId = in.readInt();
        sImageUrl = in.readString();
        sCommunityName = in.readString();
        sCommunityAddress = in.readString();
        sPrice = in.readString();
        sHouseType = in.readString();
        sHouseSpace = in.readString();
        sHouseFloor = in.readString();
        sCommissionRate = in.readString();
        iAgentType = in.readInt();
        iOrderStatus = in.readInt();
        iOrderType = in.readInt();
        iBeforeSign = in.readInt();
        iIsDeal = in.readInt();
        iOrderStepId = in.readInt();
        sOrderStepContent = in.readString();
        sOrderStepFailure = in.readString();
        sHappenDate = in.readString();
        stagedStatus = in.readInt();
    }

    /**
     * Rebuilds instances, single or in typed lists and arrays, through the protected Parcel
     * constructor.
     */
    public static final Creator<HftOrderTradeBean> CREATOR = new Creator<HftOrderTradeBean>() {
        @Override
        public HftOrderTradeBean createFromParcel(Parcel in) {
            return new HftOrderTradeBean(in);
        }

        @Override
        public HftOrderTradeBean[] newArray(int size) {
            return new HftOrderTradeBean[size];
        }
    };

    public String getsOrderId() {
        return sOrderId;
    }

    /**
     * Like every annotated setter below, this maps a snake_case key onto the prefixed field during
     * parsing. Renaming the method does not change the key, because the key comes from the
     * annotation.
     */
    @JSONField(name = "order_id")
    public void setsOrderId(String sOrderId) {
        this.sOrderId = sOrderId;
    }

    public String getsOrderSerialNum() {
        return sOrderSerialNum;
    }

    @JSONField(name = "order_serial_num")
    public void setsOrderSerialNum(String sOrderSerialNum) {
        this.sOrderSerialNum = sOrderSerialNum;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    /**
     * If "house_id" is absent, this setter is never called and the field keeps the int default 0.
     */
    @JSONField(name = "house_id")
    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public String getsImageUrl() {
        return sImageUrl;
    }

    @JSONField(name = "image_url")
    public void setsImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public String getsCommunityName() {
        return sCommunityName;
    }

    @JSONField(name = "community_name")
    public void setsCommunityName(String sCommunityName) {
        this.sCommunityName = sCommunityName;
    }

    public String getsCommunityAddress() {
        return sCommunityAddress;
    }

    @JSONField(name = "community_address")
    public void setsCommunityAddress(String sCommunityAddress) {
        this.sCommunityAddress = sCommunityAddress;
    }

    public String getsPrice() {
        return sPrice;
    }

    /**
     * Price, area, floor and house type are kept as the strings received; nothing here parses them
     * into numbers.
     */
    @JSONField(name = "price")
    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    @JSONField(name = "house_type")
    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsHouseSpace() {
        return sHouseSpace;
    }

    @JSONField(name = "house_space")
    public void setsHouseSpace(String sHouseSpace) {
        this.sHouseSpace = sHouseSpace;
    }

    public String getsHouseFloor() {
        return sHouseFloor;
    }

    @JSONField(name = "house_floor")
    public void setsHouseFloor(String sHouseFloor) {
        this.sHouseFloor = sHouseFloor;
    }

    public String getsCommissionRate() {
        return sCommissionRate;
    }

    /**
     * The rate is stored as the raw string, so callers must parse it before doing any arithmetic
     * with it.
     */
    @JSONField(name = "commission_rate")
    public void setsCommissionRate(String sCommissionRate) {
        this.sCommissionRate = sCommissionRate;
    }

    public int getiAgentType() {
        return iAgentType;
    }

    @JSONField(name = "agent_type")
    public void setiAgentType(int iAgentType) {
        this.iAgentType = iAgentType;
    }

    public int getiOrderStatus() {
        return iOrderStatus;
    }

    @JSONField(name = "order_status")
    public void setiOrderStatus(int iOrderStatus) {
        this.iOrderStatus = iOrderStatus;
    }

    public int getiOrderType() {
        return iOrderType;
    }

    @JSONField(name = "order_type")
    public void setiOrderType(int iOrderType) {
        this.iOrderType = iOrderType;
    }

    public int getiBeforeSign() {
        return iBeforeSign;
    }

    @JSONField(name = "before_sign")
    public void setiBeforeSign(int iBeforeSign) {
        this.iBeforeSign = iBeforeSign;
    }

    public int getiIsDeal() {
        return iIsDeal;
    }

    @JSONField(name = "is_deal")
    public void setiIsDeal(int iIsDeal) {
        this.iIsDeal = iIsDeal;
    }


    public int getiOrderStepId() {
        return iOrderStepId;
    }

    @JSONField(name = "order_step_id")
    public void setiOrderStepId(int iOrderStepId) {
        this.iOrderStepId = iOrderStepId;
    }

    public String getsOrderStepContent() {
        return sOrderStepContent;
    }

    @JSONField(name = "order_step_content")
    public void setsOrderStepContent(String sOrderStepContent) {
        this.sOrderStepContent = sOrderStepContent;
    }

    public String getsOrderStepFailure() {
        return sOrderStepFailure;
    }

    @JSONField(name = "order_step_failure")
    public void setsOrderStepFailure(String sOrderStepFailure) {
        this.sOrderStepFailure = sOrderStepFailure;
    }

    public int getStagedStatus() {
        return stagedStatus;
    }

    public void setStagedStatus(int stagedStatus) {
        this.stagedStatus = stagedStatus;
    }

    public String getsHappenDate() {
        return sHappenDate;
    }

    @JSONField(name = "happen_date")
    public void setsHappenDate(String sHappenDate) {
        this.sHappenDate = sHappenDate;
    }

    /**
     * Builds a one-line text of the order fields. Some values are wrapped in quotes and some are
     * not, so the output is meant for reading rather than parsing back.
     */
    @Override
    public String toString() {
        return "HftOrderTradeBean{" +
                "sOrderId=" + sOrderId +
                ", sOrderSerialNum='" + sOrderSerialNum + '\'' +
                ", iHouseId='" + iHouseId + '\'' +
                ", sImageUrl='" + sImageUrl + '\'' +
                ", sCommunityName='" + sCommunityName + '\'' +
                ", sCommunityAddress='" + sCommunityAddress + '\'' +
                ", sPrice='" + sPrice + '\'' +
                ", sHouseType='" + sHouseType + '\'' +
                ", sHouseSpace=" + sHouseSpace +
                ", sHouseFloor='" + sHouseFloor + '\'' +
                ", sCommissionRate='" + sCommissionRate + '\'' +
                ", iAgentType='" + iAgentType + '\'' +
                ", iOrderStatus='" + iOrderStatus + '\'' +
                ", iOrderType='" + iOrderType + '\'' +
                ", iBeforeSign=" + iBeforeSign +
                ", iIsDeal='" + iIsDeal + '\'' +
                ", sOrderStepId='" + iOrderStepId + '\'' +
                ", sOrderStepContent='" + sOrderStepContent + '\'' +
                ", sOrderStepFailure='" + sOrderStepFailure + '\'' +
                ", sHappenDate=" + sHappenDate +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract the Parcel constructor reads against: the string id and
        // serial number, then the int house id, and so on down to stagedStatus last.
        dest.writeString(sOrderId);
        dest.writeString(sOrderSerialNum);
        dest.writeInt(iHouseId);
        dest.writeString(sImageUrl);
        dest.writeString(sCommunityName);
        dest.writeString(sCommunityAddress);
        dest.writeString(sPrice);
        dest.writeString(sHouseType);
        dest.writeString(sHouseSpace);
        dest.writeString(sHouseFloor);
        dest.writeString(sCommissionRate);
        // The six ints from agent type to step id are written as a block, between the eleven
        // leading values and the three trailing strings.
        dest.writeInt(iAgentType);
        dest.writeInt(iOrderStatus);
        dest.writeInt(iOrderType);
        dest.writeInt(iBeforeSign);
        dest.writeInt(iIsDeal);
        dest.writeInt(iOrderStepId);
        dest.writeString(sOrderStepContent);
        dest.writeString(sOrderStepFailure);
        dest.writeString(sHappenDate);
        dest.writeInt(stagedStatus);
    }
}
