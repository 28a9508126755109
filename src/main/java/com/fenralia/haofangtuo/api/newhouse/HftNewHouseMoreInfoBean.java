/*
 * Carries the extended details of one new-house entry as strings and two lists, populated by
 * fastjson using the JSON key on each field and moved between Android components through Parcel.
 * Apart from the two lists, every value stays a raw string with no parsing or unit handling here.
 * The Parcel constructor and writeToParcel walk the same twenty fields in the same order: eighteen
 * strings, a string list after sPropertyCompany, and a typed list at the end. The two sides must
 * stay in step, because a Parcel carries no field names and one mismatch shifts every later read.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftNewHouseMoreInfoBean extends BaseModel implements Parcelable {

    /**
     * Each JSONField name is the JSON key fastjson reads into the field below it. The Java field
     * names differ from those keys, so trace server data by the key.
     */
    @JSONField(name = "open_time")
    private String sOpenTime;
    @JSONField(name = "submit_time")
    private String sSubmitTime;
    @JSONField(name = "property_type")
    private String sPropertyType;
    @JSONField(name = "build_type")
    private String sBuildType;
    @JSONField(name = "decoration")
    private String sFitmentCondition;
    @JSONField(name = "loop")
    private String sLoopLinePosition;
    @JSONField(name = "dev_name")
    private String sDeveloper;
    @JSONField(name = "investor_name")
    private String sInvestor;
    @JSONField(name = "agency_name")
    private String sAgency;
    @JSONField(name = "address")
    private String sSalesAddress;
    @JSONField(name = "property_name")
    private String sPropertyCompany;
    /**
     * Read from the JSON key property_free. Entries are kept as plain strings in the order of the
     * JSON array.
     */
    @JSONField(name = "property_free")
    private ArrayList<String> aPropertyFee;
    @JSONField(name = "permit")
    private String sPresaleLicense;
    @JSONField(name = "space")
    private String sFloorSpace;
    @JSONField(name = "structure_area")
    private String sBuildingArea;
    @JSONField(name = "park_cnt")
    private String sCarbarnInfo;
    @JSONField(name = "plot_ratio")
    private String sPlotRatio;

    @JSONField(name = "green_ratio")
    private String sGreeningRate;

    @JSONField(name = "house_cnt")
    private String sPlanHouseholds;

    /**
     * Each element is parcelled through NewHouseCountBean.CREATOR, so that class must stay
     * Parcelable for this bean to round-trip.
     */
    @JSONField(name = "houseCount")
    private ArrayList<NewHouseCountBean> aHouseCount;

    public HftNewHouseMoreInfoBean() {
    }

    /**
     * Reads fields in writeToParcel's order. A list written there as null comes back as null
     * rather than empty, because Parcel marks null lists separately.
     */
    protected HftNewHouseMoreInfoBean(Parcel in) {
        sOpenTime = in.readString();
        sSubmitTime = in.readString();
        sPropertyType = in.readString();
        sBuildType = in.readString();
        sFitmentCondition = in.readString();
        sLoopLinePosition = in.readString();
        sDeveloper = in.readString();
        sInvestor = in.readString();
        sAgency = in.readString();
        sSalesAddress = in.readString();
        sPropertyCompany = in.readString();
        // Builds a new ArrayList of strings, or null if writeStringList received null.
        aPropertyFee = in.createStringArrayList();
        sPresaleLicense = in.readString();
        sFloorSpace = in.readString();
        sBuildingArea = in.readString();
        sCarbarnInfo = in.readString();
        sPlotRatio = in.readString();
        sGreeningRate = in.readString();
        sPlanHouseholds = in.readString();
        // Uses the element CREATOR to rebuild each NewHouseCountBean. The result is a new list,
        // not the sender's instance.
        aHouseCount = in.createTypedArrayList(NewHouseCountBean.CREATOR);
    }


    public String getsOpenTime() {
        return sOpenTime;
    }

    public void setsOpenTime(String sOpenTime) {
        this.sOpenTime = sOpenTime;
    }

    public String getsSubmitTime() {
        return sSubmitTime;
    }

    public void setsSubmitTime(String sSubmitTime) {
        this.sSubmitTime = sSubmitTime;
    }

    public String getsPropertyType() {
        return sPropertyType;
    }

    public void setsPropertyType(String sPropertyType) {
        this.sPropertyType = sPropertyType;
    }

    public String getsBuildType() {
        return sBuildType;
    }

    public void setsBuildType(String sBuildType) {
        this.sBuildType = sBuildType;
    }

    public String getsFitmentCondition() {
        return sFitmentCondition;
    }

    public void setsFitmentCondition(String sFitmentCondition) {
        this.sFitmentCondition = sFitmentCondition;
    }

    public String getsLoopLinePosition() {
        return sLoopLinePosition;
    }

    public void setsLoopLinePosition(String sLoopLinePosition) {
        this.sLoopLinePosition = sLoopLinePosition;
    }

    public String getsDeveloper() {
        return sDeveloper;
    }

    public void setsDeveloper(String sDeveloper) {
        this.sDeveloper = sDeveloper;
    }

    public String getsInvestor() {
        return sInvestor;
    }

    public void setsInvestor(String sInvestor) {
        this.sInvestor = sInvestor;
    }

    public String getsAgency() {
        return sAgency;
    }

    public void setsAgency(String sAgency) {
        this.sAgency = sAgency;
    }

    public String getsSalesAddress() {
        return sSalesAddress;
    }

    public void setsSalesAddress(String sSalesAddress) {
        this.sSalesAddress = sSalesAddress;
    }

    public String getsPropertyCompany() {
        return sPropertyCompany;
    }

    public void setsPropertyCompany(String sPropertyCompany) {
        this.sPropertyCompany = sPropertyCompany;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it alter this
     * bean.
     */
    public ArrayList<String> getaPropertyFee() {
        return aPropertyFee;
    }

    public void setaPropertyFee(ArrayList<String> aPropertyFee) {
        this.aPropertyFee = aPropertyFee;
    }

    public String getsPresaleLicense() {
        return sPresaleLicense;
    }

    public void setsPresaleLicense(String sPresaleLicense) {
        this.sPresaleLicense = sPresaleLicense;
    }

    public String getsFloorSpace() {
        return sFloorSpace;
    }

    public void setsFloorSpace(String sFloorSpace) {
        this.sFloorSpace = sFloorSpace;
    }

    public String getsBuildingArea() {
        return sBuildingArea;
    }

    public void setsBuildingArea(String sBuildingArea) {
        this.sBuildingArea = sBuildingArea;
    }

    public String getsCarbarnInfo() {
        return sCarbarnInfo;
    }

    public void setsCarbarnInfo(String sCarbarnInfo) {
        this.sCarbarnInfo = sCarbarnInfo;
    }

    public String getsPlotRatio() {
        return sPlotRatio;
    }

    public void setsPlotRatio(String sPlotRatio) {
        this.sPlotRatio = sPlotRatio;
    }

    public String getsGreeningRate() {
        return sGreeningRate;
    }

    public void setsGreeningRate(String sGreeningRate) {
        this.sGreeningRate = sGreeningRate;
    }

    public String getsPlanHouseholds() {
        return sPlanHouseholds;
    }

    public void setsPlanHouseholds(String sPlanHouseholds) {
        this.sPlanHouseholds = sPlanHouseholds;
    }

    /**
     * Like getaPropertyFee, this hands out the stored list directly. setaHouseCount likewise keeps
     * the caller's list by reference.
     */
    public ArrayList<NewHouseCountBean> getaHouseCount() {
        return aHouseCount;
    }

    public void setaHouseCount(ArrayList<NewHouseCountBean> aHouseCount) {
        this.aHouseCount = aHouseCount;
    }

    /**
     * Android uses this static hook to unparcel the type. newArray gives an array of nulls of the
     * given size.
     */
    public static final Creator<HftNewHouseMoreInfoBean> CREATOR = new Creator<HftNewHouseMoreInfoBean>() {
        @Override
        public HftNewHouseMoreInfoBean createFromParcel(Parcel in) {
            return new HftNewHouseMoreInfoBean(in);
        }

        @Override
        public HftNewHouseMoreInfoBean[] newArray(int size) {
            return new HftNewHouseMoreInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only field values go into the parcel, in a fixed order that matches the Parcel constructor
     * one to one. A field added to the class is lost in parcelling unless it is written here and
     * read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sOpenTime);
        dest.writeString(sSubmitTime);
        dest.writeString(sPropertyType);
        dest.writeString(sBuildType);
        dest.writeString(sFitmentCondition);
        dest.writeString(sLoopLinePosition);
        dest.writeString(sDeveloper);
        dest.writeString(sInvestor);
        dest.writeString(sAgency);
        dest.writeString(sSalesAddress);
        dest.writeString(sPropertyCompany);
        // writeStringList accepts null and marks it, so a missing fee list survives the round trip
        // as null.
        dest.writeStringList(aPropertyFee);
        dest.writeString(sPresaleLicense);
        dest.writeString(sFloorSpace);
        dest.writeString(sBuildingArea);
        dest.writeString(sCarbarnInfo);
        dest.writeString(sPlotRatio);
        dest.writeString(sGreeningRate);
        dest.writeString(sPlanHouseholds);
        // Each element is written through its own writeToParcel without its class name, which is
        // why the reader must supply NewHouseCountBean.CREATOR.
        dest.writeTypedList(aHouseCount);
    }

}
