/*
 * Holds the detailed ownership data for a listing. It covers owner and agent names and phones,
 * purchase time and prices, building fields, credit and mortgage fields, car fields and a list of
 * EquityBean contact entries. Every value arrives from JSON through field annotations, and the
 * is_* fields are kept as Strings, so whatever form the JSON sends is stored without parsing. The
 * Parcel constructor and writeToParcel walk the same nineteen values in the same order, ending
 * with the typed list.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class EquityInfoDetail extends BaseModel implements Parcelable {

    @JSONField(name = "owner_name")
    private String ownerName;

    @JSONField(name = "owner_phone")
    private String ownerPhone;

    @JSONField(name = "agent_name")
    private String agentName;

    @JSONField(name = "agent_phone")
    private String agentPhone;

    /**
     * equityCount is decoded on its own, and nothing here ties it to the size of equityList, so
     * the two can disagree.
     */
    @JSONField(name = "equity_count")
    private int equityCount;

    @JSONField(name = "bought_time")
    private String boughtTime;

    /**
     * Prices are held as Strings, so a caller doing arithmetic must parse them first, and an
     * absent key leaves the field null.
     */
    @JSONField(name = "bought_price")
    private String boughtPrice;

    @JSONField(name = "bought_real_price")
    private String boughtRealPrice;

    @JSONField(name = "room_state")
    private String roomState;

    @JSONField(name = "build_type")
    private String buildType;

    @JSONField(name = "build_area")
    private String buildArea;

    /**
     * Like the other is_* fields, this keeps the raw JSON value as a String, and the class
     * attaches no meaning to it.
     */
    @JSONField(name = "is_unique")
    private String isUnique;

    @JSONField(name = "is_credit")
    private String isCredit;

    @JSONField(name = "credit_bank")
    private String creditBank;

    @JSONField(name = "credit_money")
    private String creditMoney;

    @JSONField(name = "is_morgage")
    private String isMorgage;

    @JSONField(name = "is_car")
    private String isCar;

    @JSONField(name = "is_car_area")
    private String isCarArea;

    /**
     * fastjson decodes this from a JSON array of EquityBean objects, and the field stays null when
     * the key is absent, since it has no initializer.
     */
    @JSONField(name = "equity_list")
    private ArrayList<EquityBean> equityList;



    public EquityInfoDetail() {
    }

    /**
     * Eighteen scalar reads come first, in writeToParcel's order: four Strings, the equityCount
     * int, then thirteen Strings. The list follows, and createTypedArrayList rebuilds each element
     * with EquityBean.CREATOR and returns null if a null list was written.
     */
    protected EquityInfoDetail(Parcel in) {
        ownerName = in.readString();
        ownerPhone = in.readString();
        agentName = in.readString();
        agentPhone = in.readString();
        equityCount = in.readInt();
        boughtTime = in.readString();
        boughtPrice = in.readString();
        boughtRealPrice = in.readString();
        roomState = in.readString();
        buildType = in.readString();
        buildArea = in.readString();
        isUnique = in.readString();
        isCredit = in.readString();
        creditBank = in.readString();
        creditMoney = in.readString();
        isMorgage = in.readString();
        isCar = in.readString();
        isCarArea = in.readString();
        equityList = in.createTypedArrayList(EquityBean.CREATOR);
    }

    public static final Creator<EquityInfoDetail> CREATOR = new Creator<EquityInfoDetail>() {
        @Override
        public EquityInfoDetail createFromParcel(Parcel in) {
            return new EquityInfoDetail(in);
        }

        @Override
        public EquityInfoDetail[] newArray(int size) {
            return new EquityInfoDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(agentName);
        dest.writeString(agentPhone);
        dest.writeInt(equityCount);
        dest.writeString(boughtTime);
        dest.writeString(boughtPrice);
        dest.writeString(boughtRealPrice);
        dest.writeString(roomState);
        dest.writeString(buildType);
        dest.writeString(buildArea);
        dest.writeString(isUnique);
        dest.writeString(isCredit);
        dest.writeString(creditBank);
        dest.writeString(creditMoney);
        dest.writeString(isMorgage);
        dest.writeString(isCar);
        dest.writeString(isCarArea);
        // writeTypedList writes the size and each element's data without class names, which is why
        // the reader must be given EquityBean.CREATOR explicitly. This call must stay last to
        // match the constructor.
        dest.writeTypedList(equityList);
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public int getEquityCount() {
        return equityCount;
    }

    public void setEquityCount(int equityCount) {
        this.equityCount = equityCount;
    }

    public String getBoughtTime() {
        return boughtTime;
    }

    public void setBoughtTime(String boughtTime) {
        this.boughtTime = boughtTime;
    }

    public String getBoughtPrice() {
        return boughtPrice;
    }

    public void setBoughtPrice(String boughtPrice) {
        this.boughtPrice = boughtPrice;
    }

    public String getBoughtRealPrice() {
        return boughtRealPrice;
    }

    public void setBoughtRealPrice(String boughtRealPrice) {
        this.boughtRealPrice = boughtRealPrice;
    }

    public String getRoomState() {
        return roomState;
    }

    public void setRoomState(String roomState) {
        this.roomState = roomState;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getIsUnique() {
        return isUnique;
    }

    public void setIsUnique(String isUnique) {
        this.isUnique = isUnique;
    }

    public String getIsCredit() {
        return isCredit;
    }

    public void setIsCredit(String isCredit) {
        this.isCredit = isCredit;
    }

    public String getCreditBank() {
        return creditBank;
    }

    public void setCreditBank(String creditBank) {
        this.creditBank = creditBank;
    }

    public String getCreditMoney() {
        return creditMoney;
    }

    public void setCreditMoney(String creditMoney) {
        this.creditMoney = creditMoney;
    }

    public String getIsMorgage() {
        return isMorgage;
    }

    public void setIsMorgage(String isMorgage) {
        this.isMorgage = isMorgage;
    }

    public String getIsCar() {
        return isCar;
    }

    public void setIsCar(String isCar) {
        this.isCar = isCar;
    }

    public String getIsCarArea() {
        return isCarArea;
    }

    public void setIsCarArea(String isCarArea) {
        this.isCarArea = isCarArea;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes what is parceled
     * later.
     */
    public ArrayList<EquityBean> getEquityList() {
        return equityList;
    }

    public void setEquityList(ArrayList<EquityBean> equityList) {
        this.equityList = equityList;
    }
}
