/*
 * Holds the detail of one second-hand house task. fastjson fills it from snake_case keys mapped
 * through @JSONField, and fields without the annotation are matched by their own names. Being
 * Parcelable, it can travel between Android components: the Parcel constructor reads fields in the
 * exact order and with the exact primitive types that writeToParcel writes them, because a Parcel
 * stores no field names. A new field therefore has to be added at the same position in both
 * methods. The nested contacts and jobs lists are written as typed lists and rebuilt with the
 * CREATOR of their element types.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class AllTaskDetailBean extends BaseModel implements Parcelable {

    /**
     * JSON key "main_id". It is written to the parcel first and read back first.
     */
    @JSONField(name = "main_id")
    private int mainId;

    @JSONField(name = "house_id")
    private int houseId;
    private int type;
    private String name;
    private String commission;//佣金
    private String address;//地址
    private String space;//面积
    /**
     * The total price is an int, while unitPriceValue below is a String. The parcel methods use
     * writeInt/readInt and writeString/readString to match each type.
     */
    @JSONField(name = "total_price_value")
    private int totalPriceValue;
    @JSONField(name = "total_price_unit")
    private String totalPriceUnit;//总价单位
    @JSONField(name = "unit_price_value")
    private String unitPriceValue;//单价
    @JSONField(name = "unit_price_unit")
    private String unitPriceUnit;
    private String layout;//布局
    private String floor;//楼层

    @JSONField(name = "status_desc")
    private String statusDesc;//房源状态
    @JSONField(name = "status_id")
    private int statusId;
    @JSONField(name = "sub_status_desc")
    private String subStatusDesc;
    @JSONField(name = "sub_status_id")
    private int subStatusId;
    @JSONField(name = "allow_offline")
    private int allowOffline;
    @JSONField(name = "allow_change_price")
    private int allowChangePrice;
    @JSONField(name = "recommend_times")
    private int recommendTimes;
    @JSONField(name = "collect_times")
    private int collectTimes;
    /**
     * Plain int flags matched by field name. They are parcelled as ints right after collectTimes.
     */
    private int collected;
    private int recommended;
    @JSONField(name = "bottom_type")
    private int bottomType;
    /**
     * Parcelled with writeStringArray and rebuilt with createStringArray, which gives back null
     * when null was written.
     */
    private String[] tag;//标签

    /**
     * Elements come from another package and are rebuilt through OwnerBean.CREATOR when read from
     * a parcel.
     */
    private ArrayList<OwnerBean> contacts;
    /**
     * Rebuilt through JobBean.CREATOR, so JobBean must itself be Parcelable.
     */
    private ArrayList<JobBean> jobs;
    @JSONField(name = "price_toast")
    private String priceToast;
    /**
     * Parcelled as an int, placed between priceToast and houseInvalidToast in both parcel methods.
     */
    @JSONField(name = "house_valid_status")
    private int houseValidStatus;
    @JSONField(name = "house_invalid_toast")
    private String houseInvalidToast;

    /**
     * Public no-arg constructor used when the object is built from JSON. Fields keep Java defaults
     * (0 or null) for keys absent from the input.
     */
    public AllTaskDetailBean() {
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public int getTotalPriceValue() {
        return totalPriceValue;
    }

    public void setTotalPriceValue(int totalPriceValue) {
        this.totalPriceValue = totalPriceValue;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public String getUnitPriceValue() {
        return unitPriceValue;
    }

    public void setUnitPriceValue(String unitPriceValue) {
        this.unitPriceValue = unitPriceValue;
    }

    public String getUnitPriceUnit() {
        return unitPriceUnit;
    }

    public void setUnitPriceUnit(String unitPriceUnit) {
        this.unitPriceUnit = unitPriceUnit;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getSubStatusDesc() {
        return subStatusDesc;
    }

    public void setSubStatusDesc(String subStatusDesc) {
        this.subStatusDesc = subStatusDesc;
    }

    public int getSubStatusId() {
        return subStatusId;
    }

    public void setSubStatusId(int subStatusId) {
        this.subStatusId = subStatusId;
    }

    public int getAllowOffline() {
        return allowOffline;
    }

    public void setAllowOffline(int allowOffline) {
        this.allowOffline = allowOffline;
    }

    public int getAllowChangePrice() {
        return allowChangePrice;
    }

    public void setAllowChangePrice(int allowChangePrice) {
        this.allowChangePrice = allowChangePrice;
    }

    public int getRecommendTimes() {
        return recommendTimes;
    }

    public void setRecommendTimes(int recommendTimes) {
        this.recommendTimes = recommendTimes;
    }

    public int getCollectTimes() {
        return collectTimes;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public int getBottomType() {
        return bottomType;
    }

    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this object.
     */
    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<OwnerBean> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<OwnerBean> contacts) {
        this.contacts = contacts;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public ArrayList<JobBean> getJobs() {
        return jobs;
    }

    public void setJobs(ArrayList<JobBean> jobs) {
        this.jobs = jobs;
    }

    public String getPriceToast() {
        return priceToast;
    }

    public void setPriceToast(String priceToast) {
        this.priceToast = priceToast;
    }

    public int getHouseValidStatus() {
        return houseValidStatus;
    }

    public void setHouseValidStatus(int houseValidStatus) {
        this.houseValidStatus = houseValidStatus;
    }

    public String getHouseInvalidToast() {
        return houseInvalidToast;
    }

    /**
     * The setters only assign. Nothing is validated or copied.
     */
    public void setHouseInvalidToast(String houseInvalidToast) {
        this.houseInvalidToast = houseInvalidToast;
    }


    /**
     * The Parcelable mechanism requires this static field to be named CREATOR. It finds it when
     * unparcelling this type, for example from an Intent extra.
     */
    public static final Creator<AllTaskDetailBean> CREATOR = new Creator<AllTaskDetailBean>() {
        @Override
        public AllTaskDetailBean createFromParcel(Parcel source) {
            return new AllTaskDetailBean(source);
        }

        @Override
        public AllTaskDetailBean[] newArray(int size) {
            // The new array contains only nulls; the framework fills it.
            return new AllTaskDetailBean[size];
        }
    };

    /**
     * Must mirror writeToParcel step by step. For example, the fourth write is name as a String,
     * so the fourth read must be readString into name. A mismatch shifts every later field.
     */
    protected AllTaskDetailBean(Parcel in) {
        this.mainId = in.readInt();
        this.houseId = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.commission = in.readString();
        this.address = in.readString();
        this.space = in.readString();
        this.totalPriceValue = in.readInt();
        this.totalPriceUnit = in.readString();
        this.unitPriceValue = in.readString();
        this.unitPriceUnit = in.readString();
        this.layout = in.readString();
        this.floor = in.readString();
        this.statusDesc = in.readString();
        this.statusId = in.readInt();
        this.subStatusDesc = in.readString();
        this.subStatusId = in.readInt();
        this.allowOffline = in.readInt();
        this.allowChangePrice = in.readInt();
        this.recommendTimes = in.readInt();
        this.collectTimes = in.readInt();
        this.collected = in.readInt();
        this.recommended = in.readInt();
        this.bottomType = in.readInt();
        // Order here: tag, then contacts, then jobs, exactly as written.
        this.tag = in.createStringArray();
        // createTypedArrayList returns null when writeTypedList was given null, so contacts and
        // jobs may be null after unparcelling.
        this.contacts = in.createTypedArrayList(OwnerBean.CREATOR);
        this.jobs = in.createTypedArrayList(JobBean.CREATOR);
        this.priceToast = in.readString();
        this.houseValidStatus = in.readInt();
        this.houseInvalidToast = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract for the Parcel constructor above.
        dest.writeInt(this.mainId);
        dest.writeInt(this.houseId);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.commission);
        dest.writeString(this.address);
        dest.writeString(this.space);
        dest.writeInt(this.totalPriceValue);
        dest.writeString(this.totalPriceUnit);
        dest.writeString(this.unitPriceValue);
        dest.writeString(this.unitPriceUnit);
        dest.writeString(this.layout);
        dest.writeString(this.floor);
        dest.writeString(this.statusDesc);
        dest.writeInt(this.statusId);
        dest.writeString(this.subStatusDesc);
        dest.writeInt(this.subStatusId);
        dest.writeInt(this.allowOffline);
        dest.writeInt(this.allowChangePrice);
        dest.writeInt(this.recommendTimes);
        dest.writeInt(this.collectTimes);
        dest.writeInt(this.collected);
        dest.writeInt(this.recommended);
        dest.writeInt(this.bottomType);
        // Null arrays and lists are allowed here and read back as null.
        dest.writeStringArray(this.tag);
        dest.writeTypedList(this.contacts);
        dest.writeTypedList(this.jobs);
        // The three trailing fields come last in both methods, so they must stay in this order.
        dest.writeString(this.priceToast);
        dest.writeInt(this.houseValidStatus);
        dest.writeString(this.houseInvalidToast);
    }
}
