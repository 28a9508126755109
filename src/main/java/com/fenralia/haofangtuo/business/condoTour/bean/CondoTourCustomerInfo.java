/*
 * Describes one sign-up customer that can travel three ways: through fastjson (with two snake_case
 * keys renamed), as a Parcelable inside an Intent, and as a Serializable.
 * SignUpCustomerListActivity sends its list out as a parcelable ArrayList and reads added
 * customers back as a serializable extra, so both interfaces are in use.
 */
package com.fenralia.haofangtuo.business.condoTour.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.io.Serializable;

/**
 * 看房团报名的一位客户：报名记录 id、客户 id、姓名、手机、随行人数、类型与跟进楼盘
 */
public class CondoTourCustomerInfo extends BaseModel implements Parcelable, Serializable {
    private int id;
    /**
     * fastjson reads and writes this field under the key customer_id, not customerID.
     */
    @JSONField(name = "customer_id")
    private int customerID;
    private String name;
    private String mobile;
    private int number;
    private int type;
    /**
     * Serialized under the key track_loupan.
     */
    @JSONField(name = "track_loupan")
    private String trackLoupan;

    /**
     * fastjson needs this no-argument constructor to create instances before filling their fields.
     */
    public CondoTourCustomerInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, int, string, string, int, int, string.
     * Any change must be made in both methods.
     */
    protected CondoTourCustomerInfo(Parcel in) {
        id = in.readInt();
        customerID = in.readInt();
        name = in.readString();
        mobile = in.readString();
        number = in.readInt();
        type = in.readInt();
        trackLoupan = in.readString();
    }

    public static final Creator<CondoTourCustomerInfo> CREATOR = new Creator<CondoTourCustomerInfo>() {
        @Override
        public CondoTourCustomerInfo createFromParcel(Parcel in) { return new CondoTourCustomerInfo(in); }

        @Override
        public CondoTourCustomerInfo[] newArray(int size) { return new CondoTourCustomerInfo[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(customerID);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeInt(number);
        dest.writeInt(type);
        dest.writeString(trackLoupan);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCustomerID() { return customerID; }
    public void setCustomerID(int customerID) { this.customerID = customerID; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTrackLoupan() { return trackLoupan; }
    public void setTrackLoupan(String trackLoupan) { this.trackLoupan = trackLoupan; }
}
