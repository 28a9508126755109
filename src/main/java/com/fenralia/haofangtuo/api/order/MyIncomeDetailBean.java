/*
 * Holds one income detail row: an order id, an int type code, names, and money, performance, date
 * and status values, all kept as strings. JSONField maps keys such as order_id and grant_date onto
 * differently named fields. Parceling writes and reads the nine values in one fixed order through
 * writeToParcel and the protected constructor.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 我的收入明细
 *
 */

public class MyIncomeDetailBean extends BaseModel implements Parcelable {

    /**
     * The order id is kept as text; no numeric parsing happens here.
     */
    @JSONField(name = "order_id")
    private String orderNumber;
    /**
     * houseType is the only int field, and its codes are not interpreted anywhere in this class.
     */
    @JSONField(name = "loupan_type")
    private int houseType;
    @JSONField(name = "loupan_name")
    private String communityName;
    @JSONField(name = "house_info")
    private String houseNumber;
    /**
     * Commission, performance and price arrive and stay as strings, so any formatting or
     * arithmetic falls to the caller. A null stays null through parceling.
     */
    @JSONField(name = "total_commission")
    private String totalCommission;
    @JSONField(name = "performance")
    private String performance;
    @JSONField(name = "house_price")
    private String housePrice;
    /**
     * The date is kept as the server's string, with no parsing or format check here.
     */
    @JSONField(name = "grant_date")
    private String date;
    @JSONField(name = "commission_status")
    private String dealStatus;

    /**
     * Fastjson builds instances through this no-argument constructor and then the setters.
     */
    public MyIncomeDetailBean(){

    }
    /**
     * Reads a string, an int, then seven strings, matching writeToParcel; a change to one method
     * needs the same change in the other.
     */
    protected MyIncomeDetailBean(Parcel in) {
        orderNumber = in.readString();
        houseType = in.readInt();
        communityName = in.readString();
        houseNumber = in.readString();
        totalCommission = in.readString();
        performance = in.readString();
        housePrice = in.readString();
        date = in.readString();
        dealStatus = in.readString();
    }

    public static final Creator<MyIncomeDetailBean> CREATOR = new Creator<MyIncomeDetailBean>() {
        @Override
        public MyIncomeDetailBean createFromParcel(Parcel in) {
            return new MyIncomeDetailBean(in);
        }

        @Override
        public MyIncomeDetailBean[] newArray(int size) {
            return new MyIncomeDetailBean[size];
        }
    };

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values go out in field declaration order; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(orderNumber);
        dest.writeInt(houseType);
        dest.writeString(communityName);
        dest.writeString(houseNumber);
        dest.writeString(totalCommission);
        dest.writeString(performance);
        dest.writeString(housePrice);
        dest.writeString(date);
        dest.writeString(dealStatus);

    }
}
