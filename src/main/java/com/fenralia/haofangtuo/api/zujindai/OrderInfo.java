/*
 * Holds one rent-guarantee order record and lets it travel between Android components as a
 * Parcelable. The record covers renter and landlord details, bank data, rent amount, operation
 * type, status codes, timestamps and two attached images. Fields are filled through setters or by
 * a fastjson mapping that honours the JSONField names, and are read through plain getters. The
 * Parcel constructor and writeToParcel form one wire format: writeToParcel emits every field in a
 * fixed order and the constructor reads them back in exactly that order, with CREATOR as the entry
 * point the platform uses to rebuild instances.
 */
package com.fenralia.haofangtuo.api.zujindai;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderInfo implements Parcelable {
	private int iUserID; // ：int 房管家用户id
	private int iAutoID; // ：int 帮助券ID
	private String sOrderNum; // ：String 保交租订单号
	private String sPayID; // ：String 月付保订单号
	private String sSerialNum; // ：String 保交租流水号
	private String sRenterName; // ：String 租客姓名
	private String sIdCard; // ：String 租客身份证
	private String sMobile; // ：String 租客手机号
	private String sLandlordName; // ：String 房东姓名
	private String sLandlordMobile; // ：String 房东手机号
	private String sLandlordProvince; // ：String 房东开户省份
	private String sLandlordCity; // ：String 房东开户城市
	private int iLandlordBankID; // ：int 银行id
	private String sBankName; // ：String 房东开户银行名称
	private String sLandlordCard; // ：String 房东银行卡号
	private String sAddress; // ：String 出租详细地址
	/**
	 * As an int counted in fen the largest amount it can hold is 2147483647, about 21.47 million
	 * yuan; a rent of 3500 yuan is stored as 350000.
	 */
	private int iRentAmount; // ：int 房租金额(分)
	private int iOpType; // ：int 操作类型(1:新单,2:复核,3:退单)
	private String sOpDesc; // ：String 操作描述
	private int iCreateTime; // ：int 创建时间
	private int iUpdateTime; // ：int 更新时间
	private int iMainStatus; // ：int 主状态
	private int iSubStatus; // ：int 子状态
	private int iFrom; // ：int 1:房管家 2:经纪人移动端
	private int iStatus; // ：int 状态(0:正常,1:删除)
	private int iState; // ：int 保交租状态(0:待审核,1:已通过,2:未通过,3:服务中,4:已终止,5:退单申请)
	private String sStateDesc; // ：String 保交租状态描述
	private String sStateInfo; // ：String 保交租状态提示信息
	private String sDesc; // ：String 备注说明
	/**
	 * Binds this field to the capitalised JSON key "Contract" instead of the name fastjson would
	 * derive from the field or its accessors.
	 */
	@JSONField(name="Contract")
	private ImageInfo contract; // ：ImageInfo 租房合同图片
	/**
	 * Same capitalised-key mapping as contract, here for "Certificate".
	 */
	@JSONField(name="Certificate")
	private ImageInfo certificate; // ：ImageInfo 开户银行证明图片
	private String sFailDesc;// ：String 未通过描述

	public int getiAutoID() {
		return iAutoID;
	}

	public int getiCreateTime() {
		return iCreateTime;
	}

	public int getiFrom() {
		return iFrom;
	}

	public int getiLandlordBankID() {
		return iLandlordBankID;
	}

	public int getiMainStatus() {
		return iMainStatus;
	}

	public int getiOpType() {
		return iOpType;
	}

	public int getiRentAmount() {
		return iRentAmount;
	}

	public int getiState() {
		return iState;
	}

	public int getiStatus() {
		return iStatus;
	}

	public int getiSubStatus() {
		return iSubStatus;
	}

	public int getiUpdateTime() {
		return iUpdateTime;
	}

	public int getiUserID() {
		return iUserID;
	}

	public String getsAddress() {
		return sAddress;
	}

	public String getsBankName() {
		return sBankName;
	}

	public String getsDesc() {
		return sDesc;
	}

	public String getsFailDesc() {
		return sFailDesc;
	}

	public String getsIdCard() {
		return sIdCard;
	}

	public String getsLandlordCard() {
		return sLandlordCard;
	}

	public String getsLandlordCity() {
		return sLandlordCity;
	}

	public String getsLandlordMobile() {
		return sLandlordMobile;
	}

	public String getsLandlordName() {
		return sLandlordName;
	}

	public String getsLandlordProvince() {
		return sLandlordProvince;
	}

	public String getsMobile() {
		return sMobile;
	}

	public String getsOpDesc() {
		return sOpDesc;
	}

	public String getsOrderNum() {
		return sOrderNum;
	}

	public String getsPayID() {
		return sPayID;
	}

	public String getsRenterName() {
		return sRenterName;
	}

	public String getsSerialNum() {
		return sSerialNum;
	}

	public String getsStateDesc() {
		return sStateDesc;
	}

	public String getsStateInfo() {
		return sStateInfo;
	}

	public void setiAutoID(int iAutoID) {
		this.iAutoID = iAutoID;
	}

	public void setiCreateTime(int iCreateTime) {
		this.iCreateTime = iCreateTime;
	}

	public void setiFrom(int iFrom) {
		this.iFrom = iFrom;
	}

	public void setiLandlordBankID(int iLandlordBankID) {
		this.iLandlordBankID = iLandlordBankID;
	}

	public void setiMainStatus(int iMainStatus) {
		this.iMainStatus = iMainStatus;
	}

	public void setiOpType(int iOpType) {
		this.iOpType = iOpType;
	}

	public void setiRentAmount(int iRentAmount) {
		this.iRentAmount = iRentAmount;
	}

	public void setiState(int iState) {
		this.iState = iState;
	}

	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public void setiSubStatus(int iSubStatus) {
		this.iSubStatus = iSubStatus;
	}

	public void setiUpdateTime(int iUpdateTime) {
		this.iUpdateTime = iUpdateTime;
	}

	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public void setsBankName(String sBankName) {
		this.sBankName = sBankName;
	}

	public void setsDesc(String sDesc) {
		this.sDesc = sDesc;
	}

	public void setsFailDesc(String sFailDesc) {
		this.sFailDesc = sFailDesc;
	}

	public void setsIdCard(String sIdCard) {
		this.sIdCard = sIdCard;
	}

	public void setsLandlordCard(String sLandlordCard) {
		this.sLandlordCard = sLandlordCard;
	}

	public void setsLandlordCity(String sLandlordCity) {
		this.sLandlordCity = sLandlordCity;
	}

	public void setsLandlordMobile(String sLandlordMobile) {
		this.sLandlordMobile = sLandlordMobile;
	}

	public void setsLandlordName(String sLandlordName) {
		this.sLandlordName = sLandlordName;
	}

	public void setsLandlordProvince(String sLandlordProvince) {
		this.sLandlordProvince = sLandlordProvince;
	}

	public void setsMobile(String sMobile) {
		this.sMobile = sMobile;
	}

	public void setsOpDesc(String sOpDesc) {
		this.sOpDesc = sOpDesc;
	}

	public void setsOrderNum(String sOrderNum) {
		this.sOrderNum = sOrderNum;
	}

	public void setsPayID(String sPayID) {
		this.sPayID = sPayID;
	}

	public void setsRenterName(String sRenterName) {
		this.sRenterName = sRenterName;
	}

	public void setsSerialNum(String sSerialNum) {
		this.sSerialNum = sSerialNum;
	}

	public void setsStateDesc(String sStateDesc) {
		this.sStateDesc = sStateDesc;
	}

	public void setsStateInfo(String sStateInfo) {
		this.sStateInfo = sStateInfo;
	}

	public ImageInfo getContract() {
		return contract;
	}

	public ImageInfo getCertificate() {
		return certificate;
	}

	public void setContract(ImageInfo contract) {
		this.contract = contract;
	}

	public void setCertificate(ImageInfo certificate) {
		this.certificate = certificate;
	}

	/**
	 * Leaves every field at its Java default (0 or null), for code or a JSON mapper that then
	 * fills the object through setters.
	 */
	public OrderInfo() {
	}

	/**
	 * Reads fields in the same order and with the same types that writeToParcel writes them;
	 * adding, removing or reordering a field in one method without the other shifts every later
	 * value and corrupts the rebuilt object.
	 */
	protected OrderInfo(Parcel in) {
		iUserID = in.readInt();
		iAutoID = in.readInt();
		sOrderNum = in.readString();
		sPayID = in.readString();
		sSerialNum = in.readString();
		sRenterName = in.readString();
		sIdCard = in.readString();
		sMobile = in.readString();
		sLandlordName = in.readString();
		sLandlordMobile = in.readString();
		sLandlordProvince = in.readString();
		sLandlordCity = in.readString();
		iLandlordBankID = in.readInt();
		sBankName = in.readString();
		sLandlordCard = in.readString();
		sAddress = in.readString();
		iRentAmount = in.readInt();
		iOpType = in.readInt();
		sOpDesc = in.readString();
		iCreateTime = in.readInt();
		iUpdateTime = in.readInt();
		iMainStatus = in.readInt();
		iSubStatus = in.readInt();
		iFrom = in.readInt();
		iStatus = in.readInt();
		iState = in.readInt();
		sStateDesc = in.readString();
		sStateInfo = in.readString();
		sDesc = in.readString();
		// readValue reads back the type tag that writeValue stored, so a null image returns as
		// null; the ImageInfo class loader is passed so that class can be resolved during
		// unparcelling.
		contract = (ImageInfo) in.readValue(ImageInfo.class.getClassLoader());
		certificate = (ImageInfo) in.readValue(ImageInfo.class.getClassLoader());
		sFailDesc = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString also accepts null, so unset text fields come back as null after the round
		// trip.
		dest.writeInt(iUserID);
		dest.writeInt(iAutoID);
		dest.writeString(sOrderNum);
		dest.writeString(sPayID);
		dest.writeString(sSerialNum);
		dest.writeString(sRenterName);
		dest.writeString(sIdCard);
		dest.writeString(sMobile);
		dest.writeString(sLandlordName);
		dest.writeString(sLandlordMobile);
		dest.writeString(sLandlordProvince);
		dest.writeString(sLandlordCity);
		dest.writeInt(iLandlordBankID);
		dest.writeString(sBankName);
		dest.writeString(sLandlordCard);
		dest.writeString(sAddress);
		dest.writeInt(iRentAmount);
		dest.writeInt(iOpType);
		dest.writeString(sOpDesc);
		dest.writeInt(iCreateTime);
		dest.writeInt(iUpdateTime);
		dest.writeInt(iMainStatus);
		dest.writeInt(iSubStatus);
		dest.writeInt(iFrom);
		dest.writeInt(iStatus);
		dest.writeInt(iState);
		dest.writeString(sStateDesc);
		dest.writeString(sStateInfo);
		dest.writeString(sDesc);
		// writeValue is used instead of a typed writer because it records the value's type and
		// handles null.
		dest.writeValue(contract);
		dest.writeValue(certificate);
		dest.writeString(sFailDesc);
	}

	/**
	 * Android looks up this public static field by name to rebuild OrderInfo objects from a
	 * Parcel; renaming or removing it breaks unparcelling.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
		@Override
		public OrderInfo createFromParcel(Parcel in) {
			return new OrderInfo(in);
		}

		@Override
		public OrderInfo[] newArray(int size) {
			// Used when an array of orders is unparcelled; its entries start as null until filled.
			return new OrderInfo[size];
		}
	};
}
