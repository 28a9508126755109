/*
 * Carries one record as an Android Parcelable, so it can pass between components inside a Bundle
 * or Intent, with a nested AgentEntity parcelled alongside it. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types. CREATOR rebuilds instances and sizes typed arrays. The no-argument constructor
 * leaves every field null or zero for the setters to fill.
 */
package com.fenralia.api.entity.fangshijilu;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.house.AgentEntity;

public class FangShiBean implements Parcelable {

	/**
	 * Android finds this static field by the name CREATOR when unparcelling, and it delegates to
	 * the Parcel constructor.
	 */
	public static Parcelable.Creator<FangShiBean> CREATOR = new Parcelable.Creator<FangShiBean>() {
		@Override
		public FangShiBean createFromParcel(final Parcel source) {
			return new FangShiBean(source);
		}

		@Override
		public FangShiBean[] newArray(final int size) {
			return new FangShiBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero declares that the parcelled data holds no file descriptors.
		return 0;
	}

	private int iAutoID;

	private String sOrderID;

	private String sApplyTime;

	/**
	 * This field is a String despite its prefix, so it goes through writeString and readString
	 * rather than writeInt.
	 */
	private String iHouseID;

	private String sHouseName;

	private String sHouseImgUrl;

	private String sTotalprice;

	private String sHouseType;

	private String sArea;

	private int iComment;

	private int iStatus;

	private String sStatus;
	private int iHouseState;

	private AgentEntity agent;

	private String sDescription;

	public AgentEntity getAgent() {
		return agent;
	}

	public int getiAutoID() {
		return iAutoID;
	}

	public int getiComment() {
		return iComment;
	}

	public String getiHouseID() {
		return iHouseID;
	}

	public int getiHouseState() {
		return iHouseState;
	}

	public int getiStatus() {
		return iStatus;
	}

	public String getsApplyTime() {
		return sApplyTime;
	}

	public String getsArea() {
		return sArea;
	}

	public String getsDescription() {
		return sDescription;
	}

	public String getsHouseImgUrl() {
		return sHouseImgUrl;
	}

	public String getsHouseName() {
		return sHouseName;
	}

	public String getsHouseType() {
		return sHouseType;
	}

	public String getsOrderID() {
		return sOrderID;
	}

	public String getsStatus() {
		return sStatus;
	}

	public String getsTotalprice() {
		return sTotalprice;
	}

	public void setAgent(final AgentEntity agent) {
		this.agent = agent;
	}

	public void setiAutoID(final int iAutoID) {
		this.iAutoID = iAutoID;
	}

	public void setiComment(final int iComment) {
		this.iComment = iComment;
	}

	public void setiHouseID(final String iHouseID) {
		this.iHouseID = iHouseID;
	}

	public void setiHouseState(final int iHouseState) {
		this.iHouseState = iHouseState;
	}

	public void setiStatus(final int iStatus) {
		this.iStatus = iStatus;
	}

	public void setsApplyTime(final String sApplyTime) {
		this.sApplyTime = sApplyTime;
	}

	public void setsArea(final String sArea) {
		this.sArea = sArea;
	}

	public void setsDescription(final String sDescription) {
		this.sDescription = sDescription;
	}

	public void setsHouseImgUrl(final String sHouseImgUrl) {
		this.sHouseImgUrl = sHouseImgUrl;
	}

	public void setsHouseName(final String sHouseName) {
		this.sHouseName = sHouseName;
	}

	public void setsHouseType(final String sHouseType) {
		this.sHouseType = sHouseType;
	}

	public void setsOrderID(final String sOrderID) {
		this.sOrderID = sOrderID;
	}

	public void setsStatus(final String sStatus) {
		this.sStatus = sStatus;
	}

	public void setsTotalprice(final String sTotalprice) {
		this.sTotalprice = sTotalprice;
	}

	@Override
	public void writeToParcel(final Parcel p, int flags) {
		// This sequence is the wire format. Any field added, removed or reordered here must change
		// identically in the Parcel constructor, or every later field is read shifted.
		p.writeInt(iAutoID);
		p.writeString(sOrderID);
		p.writeString(sApplyTime);
		p.writeString(iHouseID);
		p.writeString(sHouseName);
		p.writeString(sHouseImgUrl);
		p.writeString(sTotalprice);
		p.writeString(sHouseType);
		p.writeString(sArea);
		p.writeInt(iComment);
		p.writeInt(iStatus);
		p.writeString(sStatus);
		p.writeInt(iHouseState);
		// The flags are passed on so the nested agent is written in the same parcelling context. A
		// null agent is written as a null marker and comes back as null.
		p.writeParcelable(agent, flags);
		p.writeString(sDescription);
	}

	public FangShiBean() {

	}

	public FangShiBean(Parcel in) {
		iAutoID = in.readInt();
		sOrderID = in.readString();
		sApplyTime = in.readString();
		iHouseID = in.readString();
		sHouseName = in.readString();
		sHouseImgUrl = in.readString();
		sTotalprice = in.readString();
		sHouseType = in.readString();
		sArea = in.readString();
		iComment = in.readInt();
		iStatus = in.readInt();
		sStatus = in.readString();
		iHouseState = in.readInt();
		// AgentEntity's class loader lets the nested Parcelable's class be resolved, and the cast
		// relies on the writer having stored an AgentEntity in this slot.
		agent = (AgentEntity) in.readParcelable(AgentEntity.class.getClassLoader());
		sDescription = in.readString();
	}

}
