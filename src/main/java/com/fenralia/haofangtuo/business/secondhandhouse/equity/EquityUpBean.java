/*
 * Carries the equity record for one job: owner and agent contacts, equity number, address, dates
 * and count, purchase price and time, building facts, credit and mortgage flags, attached pictures
 * and a list of EquityPersenInfo holders. fastjson maps each field to a snake_case JSON key. The
 * class also travels as a Parcelable, so the Parcel constructor and writeToParcel must list fields
 * in the same order with matching types. Nested lists go through typed-list calls that use the
 * CREATOR of PubImageBean and of EquityPersenInfo.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.PicBean;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;
import java.util.List;

public class EquityUpBean extends PicBean implements Parcelable {
	/**
	 * Job ids are ints both in JSON and in the parcel, so they are 0 when absent.
	 */
	@JSONField(name="main_job_id")
	int mainJobId;

	@JSONField(name="job_id")
	int jobId;

	@JSONField(name="owner_name_equity")
	String ownerNameEquity;

	@JSONField(name="owner_phone_equity")
	String ownerPhoneEquity;

	@JSONField(name="agent_name")
	String agentName;

	@JSONField(name="agent_phone")
	String agentPhone;

	/**
	 * Each time or date field comes in two JSON forms, the plain one and a *_str one, kept as
	 * separate strings. Nothing here converts between them.
	 */
	@JSONField(name="equity_time")
	String equityTime;

	@JSONField(name="equity_time_str")
	String equityTimeStr;

	/**
	 * Pictures are parceled with PubImageBean.CREATOR. A null list is written as null and read
	 * back as null.
	 */
	@JSONField(name="equity_pic")
	ArrayList<PubImageBean> equityPic;

	/**
	 * Kept as the string received. Its value is not tied to the size of equityInfo anywhere in
	 * this class.
	 */
	@JSONField(name="equity_count")
	String equityCount;

	@JSONField(name="equity_info")
	List<EquityPersenInfo> equityInfo;

	@JSONField(name="equity_no")
	String equityNo;

	@JSONField(name="equity_addr")
	String equityAddr;

	@JSONField(name="equity_date")
	String equityDate;

	@JSONField(name="equity_date_str")
	String equityDateStr;

	@JSONField(name="bought_time")
    String boughtTime;

	@JSONField(name="bought_time_str")
	String boughtTimeStr;

	/**
	 * Prices and area are strings, so no numeric parsing or rounding happens in this class.
	 */
	@JSONField(name="bought_price")
    String boughtPrice;

	@JSONField(name="bought_real_price")
    String boughtRealPrice;

	@JSONField(name="room_state")
    String roomState;

	@JSONField(name="build_type")
    String buildType;

	@JSONField(name="build_area")
    String buildArea;


	@JSONField(name="is_unique")
    int isUnique;

	/**
	 * Starts at 1 for new objects and for JSON that lacks is_credit. The other int flags have no
	 * initializer and start at 0.
	 */
	@JSONField(name="is_credit")
	int isCredit = 1;

	@JSONField(name="credit_bank")
    String creditBank;

	@JSONField(name="credit_money")
    String creditMoney;

	@JSONField(name="is_morgage")
    int isMorgage;

	/**
	 * isCar and isCarArea likewise start at 1. The Parcel constructor overwrites all three with
	 * the written values.
	 */
	@JSONField(name="is_car")
	int isCar = 1;

	@JSONField(name="is_car_area")
	int isCarArea = 1;

	@JSONField(name="equity_status")
	int equityStatus;


	/**
	 * Used by fastjson and by callers. It leaves strings and lists null and applies the defaults
	 * of 1 above.
	 */
	public EquityUpBean() {
	}

	/**
	 * Reads the 30 fields in writeToParcel's order: 2 ints, 6 strings, the picture list, a string,
	 * the holder list, 11 strings, 2 ints, 2 strings and 4 ints. A mismatch shifts every later
	 * value.
	 */
	protected EquityUpBean(Parcel in) {
		mainJobId = in.readInt();
		jobId = in.readInt();
		ownerNameEquity = in.readString();
		ownerPhoneEquity = in.readString();
		agentName = in.readString();
		agentPhone = in.readString();
		equityTime = in.readString();
		equityTimeStr = in.readString();
		// createTypedArrayList pairs with writeTypedList and gives a fresh ArrayList, or null when
		// null was written.
		equityPic = in.createTypedArrayList(PubImageBean.CREATOR);
		equityCount = in.readString();
		// Each holder is rebuilt by EquityPersenInfo.CREATOR, so that class's parcel layout sits
		// nested inside this one.
		equityInfo = in.createTypedArrayList(EquityPersenInfo.CREATOR);
		equityNo = in.readString();
		equityAddr = in.readString();
		equityDate = in.readString();
		equityDateStr = in.readString();
		boughtTime = in.readString();
		boughtTimeStr = in.readString();
		boughtPrice = in.readString();
		boughtRealPrice = in.readString();
		roomState = in.readString();
		buildType = in.readString();
		buildArea = in.readString();
		isUnique = in.readInt();
		isCredit = in.readInt();
		creditBank = in.readString();
		creditMoney = in.readString();
		isMorgage = in.readInt();
		isCar = in.readInt();
		isCarArea = in.readInt();
		equityStatus = in.readInt();
	}

	/**
	 * Writes only fields declared in this class, in the order the Parcel constructor reads them.
	 * No superclass writer is called.
	 */
	@Override
	public void writeToParcel(Parcel dest, int  flags) {
		dest.writeInt(mainJobId);
		dest.writeInt(jobId);
		dest.writeString(ownerNameEquity);
		dest.writeString(ownerPhoneEquity);
		dest.writeString(agentName);
		dest.writeString(agentPhone);
		dest.writeString(equityTime);
		dest.writeString(equityTimeStr);
		// A null equityPic is written as a null marker, which createTypedArrayList turns back into
		// null.
		dest.writeTypedList(equityPic);
		dest.writeString(equityCount);
		dest.writeTypedList(equityInfo);
		dest.writeString(equityNo);
		dest.writeString(equityAddr);
		dest.writeString(equityDate);
		dest.writeString(equityDateStr);
		dest.writeString(boughtTime);
		dest.writeString(boughtTimeStr);
		dest.writeString(boughtPrice);
		dest.writeString(boughtRealPrice);
		dest.writeString(roomState);
		dest.writeString(buildType);
		dest.writeString(buildArea);
		dest.writeInt(isUnique);
		dest.writeInt(isCredit);
		dest.writeString(creditBank);
		dest.writeString(creditMoney);
		dest.writeInt(isMorgage);
		dest.writeInt(isCar);
		dest.writeInt(isCarArea);
		dest.writeInt(equityStatus);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds instances from Intent extras or bundles through the protected Parcel constructor.
	 */
	public static final Creator<EquityUpBean> CREATOR = new Creator<EquityUpBean> () {

		@Override
		public EquityUpBean createFromParcel(Parcel in) {
			return new EquityUpBean(in);
		}

		@Override
		public EquityUpBean[] newArray(int size) {
			return new EquityUpBean[size];
		}
	};

	/**
	 * Getters and setters hand over the field itself. List getters return the stored list, so
	 * changes made through it change this bean.
	 */
	public int getMainJobId() {
		return mainJobId;
	}

	public void setMainJobId(int mainJobId) {
		this.mainJobId = mainJobId;
	}

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public String getOwnerNameEquity() {
		return ownerNameEquity;
	}

	public void setOwnerNameEquity(String ownerNameEquity) {
		this.ownerNameEquity = ownerNameEquity;
	}

	public String getOwnerPhoneEquity() {
		return ownerPhoneEquity;
	}

	public void setOwnerPhoneEquity(String ownerPhoneEquity) {
		this.ownerPhoneEquity = ownerPhoneEquity;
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

	public String getEquityTime() {
		return equityTime;
	}

	public void setEquityTime(String equityTime) {
		this.equityTime = equityTime;
	}

	public String getEquityCount() {
		return equityCount;
	}

	public void setEquityCount(String equityCount) {
		this.equityCount = equityCount;
	}

	public List<EquityPersenInfo> getEquityInfo() {
		return equityInfo;
	}

	/**
	 * Stores the given list without copying, so this bean and the caller then share it.
	 */
	public void setEquityInfo(List<EquityPersenInfo> equityInfo) {
		this.equityInfo = equityInfo;
	}

	public String getEquityNo() {
		return equityNo;
	}

	public void setEquityNo(String equityNo) {
		this.equityNo = equityNo;
	}

	public String getEquityAddr() {
		return equityAddr;
	}

	public void setEquityAddr(String equityAddr) {
		this.equityAddr = equityAddr;
	}

	public String getEquityDate() {
		return equityDate;
	}

	public void setEquityDate(String equityDate) {
		this.equityDate = equityDate;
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

	public int getIsUnique() {
		return isUnique;
	}

	public void setIsUnique(int isUnique) {
		this.isUnique = isUnique;
	}

	public String getBuildArea() {
		return buildArea;
	}

	public void setBuildArea(String buildArea) {
		this.buildArea = buildArea;
	}

	public String getBuildType() {
		return buildType;
	}

	public void setBuildType(String buildType) {
		this.buildType = buildType;
	}

	public int getIsCredit() {
		return isCredit;
	}

	public void setIsCredit(int isCredit) {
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

	public int getIsMorgage() {
		return isMorgage;
	}

	public void setIsMorgage(int isMorgage) {
		this.isMorgage = isMorgage;
	}

	public int getIsCar() {
		return isCar;
	}

	public void setIsCar(int isCar) {
		this.isCar = isCar;
	}

	public int getIsCarArea() {
		return isCarArea;
	}

	public void setIsCarArea(int isCarArea) {
		this.isCarArea = isCarArea;
	}

	public ArrayList<PubImageBean> getEquityPic() {
		return equityPic;
	}

	public void setEquityPic(ArrayList<PubImageBean> equityPic) {
		this.equityPic = equityPic;
	}

	public String getEquityTimeStr() {
		return equityTimeStr;
	}

	public void setEquityTimeStr(String equityTimeStr) {
		this.equityTimeStr = equityTimeStr;
	}

	public String getEquityDateStr() {
		return equityDateStr;
	}

	public void setEquityDateStr(String equityDateStr) {
		this.equityDateStr = equityDateStr;
	}

	public String getBoughtTimeStr() {
		return boughtTimeStr;
	}

	public void setBoughtTimeStr(String boughtTimeStr) {
		this.boughtTimeStr = boughtTimeStr;
	}

	/**
	 * equityStatus has only a getter and a setter here. Its int values are not interpreted in this
	 * class.
	 */
	public int getEquityStatus() {
		return equityStatus;
	}

	public void setEquityStatus(int equityStatus) {
		this.equityStatus = equityStatus;
	}
}
