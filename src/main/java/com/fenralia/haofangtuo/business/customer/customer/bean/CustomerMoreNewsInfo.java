/*
 * Model of five option lists of MoreNewsInfo entries: source, profession, house count, household
 * type and marriage. houseCount and householdType take their values from snake_case JSON keys
 * through JSONField. Parcelling writes the five lists as typed lists in a fixed order, and the
 * Parcel constructor reads them in the same order through MoreNewsInfo.CREATOR. A null list is
 * written with a -1 length and comes back null, so null and empty stay distinct after a round
 * trip.
 */
package com.fenralia.haofangtuo.business.customer.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 更多数据
 */

public class CustomerMoreNewsInfo extends BaseModel implements Parcelable {

    private ArrayList<MoreNewsInfo> source;
    private ArrayList<MoreNewsInfo> profession;
    /**
     * Maps the house_count JSON key onto this camelCase field.
     */
    @JSONField( name = "house_count")
    private ArrayList<MoreNewsInfo> houseCount;
    /**
     * Maps the household_type JSON key onto this camelCase field.
     */
    @JSONField( name = "household_type")
    private ArrayList<MoreNewsInfo> householdType;
    private ArrayList<MoreNewsInfo> marriage;

    /**
     * Public no-argument constructor for JSON parsing and direct construction.
     */
    public CustomerMoreNewsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, source, profession, houseCount, householdType, marriage, is the
        // contract the Parcel constructor relies on. Adding a field means adding it at the same
        // position in both places.
        dest.writeTypedList(this.source);
        dest.writeTypedList(this.profession);
        dest.writeTypedList(this.houseCount);
        dest.writeTypedList(this.householdType);
        dest.writeTypedList(this.marriage);
    }

    protected CustomerMoreNewsInfo(Parcel in) {
        // Each read consumes the next typed list in write order; a mismatch would put one list's
        // entries into another field.
        this.source = in.createTypedArrayList(MoreNewsInfo.CREATOR);
        this.profession = in.createTypedArrayList(MoreNewsInfo.CREATOR);
        this.houseCount = in.createTypedArrayList(MoreNewsInfo.CREATOR);
        this.householdType = in.createTypedArrayList(MoreNewsInfo.CREATOR);
        this.marriage = in.createTypedArrayList(MoreNewsInfo.CREATOR);
    }

    /**
     * Static CREATOR required by Parcelable; it delegates to the protected Parcel constructor.
     */
    public static final Creator<CustomerMoreNewsInfo> CREATOR = new Creator<CustomerMoreNewsInfo>() {
        @Override
        public CustomerMoreNewsInfo createFromParcel(Parcel source) {
            return new CustomerMoreNewsInfo(source);
        }

        @Override
        public CustomerMoreNewsInfo[] newArray(int size) {
            return new CustomerMoreNewsInfo[size];
        }
    };

    public ArrayList<MoreNewsInfo> getSource() {
        return source;
    }

    public void setSource(ArrayList<MoreNewsInfo> source) {
        this.source = source;
    }

    public ArrayList<MoreNewsInfo> getProfession() {
        return profession;
    }

    public void setProfession(ArrayList<MoreNewsInfo> profession) {
        this.profession = profession;
    }

    public ArrayList<MoreNewsInfo> getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(ArrayList<MoreNewsInfo> houseCount) {
        this.houseCount = houseCount;
    }

    public ArrayList<MoreNewsInfo> getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(ArrayList<MoreNewsInfo> householdType) {
        this.householdType = householdType;
    }

    public ArrayList<MoreNewsInfo> getMarriage() {
        return marriage;
    }

    public void setMarriage(ArrayList<MoreNewsInfo> marriage) {
        this.marriage = marriage;
    }
}
