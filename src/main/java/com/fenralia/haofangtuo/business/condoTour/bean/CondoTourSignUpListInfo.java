/*
 * Carries one tour line's sign-up summary (id, name, time, status, counts and the signed-up
 * customers) as bound by fastjson, whose JSONField annotations map the snake_case JSON keys onto
 * these fields. It also implements Parcelable so the object can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel is read back by position. The customer list is written and rebuilt
 * through CondoTourCustomerInfo's own CREATOR.
 */
package com.fenralia.haofangtuo.business.condoTour.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 已报名看房的客户列表数据类
 */

public class CondoTourSignUpListInfo extends BaseModel implements Parcelable{

    private int id;
    @JSONField(name = "line_name")
    private String lineName;
    @JSONField(name = "watch_time")
    private String watchTime;
    private int status;
    @JSONField(name = "total_number")
    private int totalNumber;
    @JSONField(name = "include_self")
    private int includeSelf;
    @JSONField(name = "customer_list")
    private ArrayList<CondoTourCustomerInfo> customerList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getIncludeSelf() {
        return includeSelf;
    }

    public void setIncludeSelf(int includeSelf) {
        this.includeSelf = includeSelf;
    }

    public ArrayList<CondoTourCustomerInfo> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(ArrayList<CondoTourCustomerInfo> customerList) {
        this.customerList = customerList;
    }

    /**
     * No-argument constructor, kept next to the Parcel one so an instance can be created empty and
     * filled through the setters.
     */
    public CondoTourSignUpListInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.lineName);
        dest.writeString(this.watchTime);
        dest.writeInt(this.status);
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.includeSelf);
        // writeTypedList writes the element count and then each customer; a null list is written
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.customerList);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Most of them are ints, so swapping
     * two reads would not fail and would silently mix values such as status and totalNumber.
     */
    protected CondoTourSignUpListInfo(Parcel in) {
        this.id = in.readInt();
        this.lineName = in.readString();
        this.watchTime = in.readString();
        this.status = in.readInt();
        this.totalNumber = in.readInt();
        this.includeSelf = in.readInt();
        this.customerList = in.createTypedArrayList(CondoTourCustomerInfo.CREATOR);
    }

    /**
     * The framework uses this creator to rebuild single instances and arrays from a Parcel, for
     * example when the object arrives as an Intent extra.
     */
    public static final Creator<CondoTourSignUpListInfo> CREATOR = new Creator<CondoTourSignUpListInfo>() {
        @Override
        public CondoTourSignUpListInfo createFromParcel(Parcel source) {
            return new CondoTourSignUpListInfo(source);
        }

        @Override
        public CondoTourSignUpListInfo[] newArray(int size) {
            return new CondoTourSignUpListInfo[size];
        }
    };
}
