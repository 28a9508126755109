/*
 * Holds house information for a deal case as six strings and parcels them. writeToParcel writes
 * order_no, certification_address, certification_no, building_area, property_address and
 * regional_plate in that order, and the protected Parcel constructor, reached from CREATOR, reads
 * them back in the same order. The accessors are listed in a different order from the fields,
 * which has no effect on parceling; only the write and read sequences must agree.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @dest 房屋信息
 */

public class DealCaseHouseInfoBean extends BaseModel implements Parcelable {

    /**
     * order_no : 订单编号
     * certification_address : 证明地址
     * certification_no : 房产证号
     * building_area : 建筑面积
     * property_address : 房产证上的坐落
     * regional_plate : 经济板块
     */

    private String order_no;
    private String certification_address;
    private String certification_no;
    /**
     * building_area is a string, so any unit or numeric format passes through unchecked.
     */
    private String building_area;
    private String property_address;
    private String regional_plate;

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public String getCertification_address() {
        return certification_address;
    }

    public void setCertification_address(String certification_address) {
        this.certification_address = certification_address;
    }

    public String getCertification_no() {
        return certification_no;
    }

    public void setCertification_no(String certification_no) {
        this.certification_no = certification_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getProperty_address() {
        return property_address;
    }

    public void setProperty_address(String property_address) {
        this.property_address = property_address;
    }

    public String getRegional_plate() {
        return regional_plate;
    }

    public void setRegional_plate(String regional_plate) {
        this.regional_plate = regional_plate;
    }

    /**
     * A new instance has all six fields null; writeString and readString preserve those nulls
     * across a Parcel.
     */
    public DealCaseHouseInfoBean() {

    }

    protected DealCaseHouseInfoBean(Parcel in) {
        // The read sequence follows the field declarations rather than the getter order, matching
        // writeToParcel exactly. Because every field is a string, reordering one side would swap
        // values between fields without raising any error.
        order_no = in.readString();
        certification_address = in.readString();
        certification_no = in.readString();
        building_area = in.readString();
        property_address = in.readString();
        regional_plate = in.readString();
    }

    public static final Creator<DealCaseHouseInfoBean> CREATOR = new Creator<DealCaseHouseInfoBean>() {
        @Override
        public DealCaseHouseInfoBean createFromParcel(Parcel in) {
            return new DealCaseHouseInfoBean(in);
        }

        @Override
        public DealCaseHouseInfoBean[] newArray(int size) {
            return new DealCaseHouseInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_no);
        dest.writeString(certification_address);
        dest.writeString(certification_no);
        dest.writeString(building_area);
        dest.writeString(property_address);
        dest.writeString(regional_plate);
    }
}
